// Stand-in for Minecraft's ProblemReporter: where save and load problems are reported.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = message -> {
    };

    void report(String message);
}
