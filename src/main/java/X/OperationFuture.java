/*
 * Guava future for a service operation; cancelOperation calls cancel(true), which asks for
 * interruption and returns false if the future had already finished.
 */
package X;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A running service operation: completes with the operation's result or failure, and can be told
 * to stop, which cancels it and interrupts its work.
 */
public abstract class OperationFuture extends AbstractFuture<Object> {
    /** Stops the operation; true when this call cancelled it. */
    public boolean cancelOperation() {
        return cancel(true);
    }
}
