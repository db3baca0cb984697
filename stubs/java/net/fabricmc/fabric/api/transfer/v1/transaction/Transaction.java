// Stand-in for Fabric API's Transaction: nested, per-thread transactions whose participants roll back on abort.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable, TransactionContext {
    public enum Lifecycle {
        NONE,
        OPEN,
        CLOSING,
        OUTER_CLOSING
    }

    private static final ThreadLocal<List<Transaction>> OPEN = ThreadLocal.withInitial(ArrayList::new);
    private static final ThreadLocal<Lifecycle> LIFECYCLE = ThreadLocal.withInitial(() -> Lifecycle.NONE);

    private final int depth;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
    private boolean closed;

    private Transaction(int depth) {
        this.depth = depth;
    }

    public static Transaction openOuter() {
        if (!OPEN.get().isEmpty()) {
            throw new IllegalStateException("A transaction is already active on this thread.");
        }
        return open();
    }

    private static Transaction open() {
        Transaction transaction = new Transaction(OPEN.get().size());
        OPEN.get().add(transaction);
        LIFECYCLE.set(Lifecycle.OPEN);
        return transaction;
    }

    /** The innermost open transaction of this thread, or null. */
    public static TransactionContext getCurrentUnsafe() {
        List<Transaction> open = OPEN.get();
        // During a close this gives null; Fabric API throws if called while a transaction is
        // closing.
        return open.isEmpty() || LIFECYCLE.get() != Lifecycle.OPEN ? null : open.get(open.size() - 1);
    }

    public static Lifecycle getLifecycle() {
        return LIFECYCLE.get();
    }

    @Override
    public Transaction openNested() {
        checkInnermost();
        return open();
    }

    @Override
    public int nestingDepth() {
        return depth;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        return OPEN.get().get(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        closeCallbacks.add(callback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback callback) {
        getOpenTransaction(0).outerCloseCallbacks.add(callback);
    }

    private void checkInnermost() {
        List<Transaction> open = OPEN.get();
        if (closed || open.isEmpty() || open.get(open.size() - 1) != this) {
            throw new IllegalStateException("Transaction is not the innermost open transaction.");
        }
    }

    public void commit() {
        close(Result.COMMITTED);
    }

    public void abort() {
        close(Result.ABORTED);
    }

    @Override
    public void close() {
        if (!closed) {
            abort();
        }
    }

    private void close(Result result) {
        checkInnermost();
        LIFECYCLE.set(Lifecycle.CLOSING);
        for (int i = closeCallbacks.size() - 1; i >= 0; i--) {
            // If a callback throws, the close stops there and the transaction stays open; Fabric
            // API runs every callback, finishes the close, then rethrows.
            closeCallbacks.get(i).onClose(this, result);
        }
        closed = true;
        List<Transaction> open = OPEN.get();
        open.remove(open.size() - 1);
        if (depth == 0) {
            LIFECYCLE.set(Lifecycle.OUTER_CLOSING);
            outerCloseCallbacks.forEach(callback -> callback.afterOuterClose(result));
        }
        LIFECYCLE.set(open.isEmpty() ? Lifecycle.NONE : Lifecycle.OPEN);
    }
}
