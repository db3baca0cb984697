/*
 * Matches each input item to a distinct predicate so that recipe ingredients can be supplied in
 * any order. findMatches first evaluates every test against every input into a boolean table. It
 * then grows a matching one input at a time by calling augment, which can take a test from its
 * current owner when that owner can be moved to another test. The shared testOwner array holds the
 * matching as it grows, and each augment call gets its own visited array.
 */
package alabaster.hearthandharvest.fabric.common.util;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Bipartite perfect-matching helper for multiset recipe inputs.
 *
 * <p>Given a list of items and an equal-sized list of tests, this finds an
 * assignment where each test is matched by a distinct item, so the items may
 * appear in any order. Uses Kuhn's augmenting-path algorithm.
 */
public final class RecipeMatcher
{
    private RecipeMatcher() {}

    /**
     * Find a perfect matching of {@code tests} against {@code inputs}.
     * <p>
     * Runs Kuhn's augmenting-path algorithm on a full bipartite graph; determines whether every test can
     * be satisfied by a unique input.
     *
     * @param inputs list of input items to match against
     * @param tests list of predicates (tests) that each input needs to satisfy
     * @return an array where {@code result[inputIndex] = testIndex}, or {@code null} if no perfect matching exists
     */
    @Nullable
    public static <T> int[] findMatches(List<T> inputs, List<? extends Predicate<T>> tests)
    {
        int n = inputs.size();
        // Unequal counts can never give a perfect matching, so they fail before any predicate
        // runs.
        if (n != tests.size())
        {
            return null;
        }

        // Each predicate is evaluated exactly n*n times here, and the search below only reads this
        // table; for 3 inputs that is 9 test calls.
        boolean[][] can = new boolean[n][n];
        for (int i = 0; i < n; i++)
        {
            for (int t = 0; t < n; t++)
            {
                can[i][t] = tests.get(t).test(inputs.get(i));
            }
        }

        int[] testOwner = new int[n];
        // -1 marks a test with no input assigned yet.
        Arrays.fill(testOwner, -1);

        for (int i = 0; i < n; i++)
        {
            // A fresh visited array per input lets each search visit every test at most once; if
            // any input finds no path, no perfect matching exists and the search stops.
            if (!augment(i, can, testOwner, new boolean[n]))
            {
                return null;
            }
        }

        int[] result = new int[n];
        for (int t = 0; t < n; t++)
        {
            // Once all n inputs are placed, every one of the n tests has a distinct owner, so
            // inverting the test-to-input map into input-to-test leaves no -1 entries.
            result[testOwner[t]] = t;
        }
        return result;
    }

    /**
     * Try to find an augmenting path starting from input {@code input} and include it in the matching.
     * Recursively dfs looking for a free or freeable test, flipping ownership along the way if needed.
     */
    private static boolean augment(int input, boolean[][] can, int[] testOwner, boolean[] visited)
    {
        for (int t = 0; t < can.length; t++)
        {
            if (!can[input][t] || visited[t])
            {
                continue;
            }
            // Marking before recursing stops a displaced owner from trying this same test again,
            // which would loop forever.
            visited[t] = true;
            // A test is taken if it is free, or if its owner can move to another unvisited test;
            // e.g. input 0 holds test 0, input 1 passes only test 0, so input 0 recurses, moves to
            // test 1, and input 1 takes test 0.
            if (testOwner[t] < 0 || augment(testOwner[t], can, testOwner, visited))
            {
                testOwner[t] = input;
                return true;
            }
        }
        return false;
    }
}
