package app.selfupdate;

/**
 * Waits for a signal; cancelling delegates to the owning task.
 */
public final class SignalWaiter implements Cancellable {
    public boolean signaled;
    private final CancellableTask owner;

    public SignalWaiter(final CancellableTask owner) {
        this.owner = owner;
    }

    @Override
    public final synchronized void await() {
        try {
            // Checked once with no loop, so any wakeup returns, even while signaled is still
            // false.
            if (!this.signaled) {
                wait();
            }
        } catch (Throwable throwable) {
            // An InterruptedException escapes unwrapped and undeclared.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void cancel() {
        // Cancels everything the owner runs, not only this wait.
        this.owner.cancelAll();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
