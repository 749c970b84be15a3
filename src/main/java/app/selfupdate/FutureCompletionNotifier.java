/*
 * Whether the watched future succeeds or fails, sets the canceller's current future to null; the
 * result and the error are both ignored.
 */
package app.selfupdate;

/** Clears the listener's current future when a future completes. */
public final class FutureCompletionNotifier implements Callback2 {
    public final VideoUploadCanceller listener;

    public FutureCompletionNotifier(final VideoUploadCanceller listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final Object result) {
        this.listener.setCurrentFuture(null);
    }

    @Override
    public final void onFailure(final Throwable th) {
        this.listener.setCurrentFuture(null);
    }
}
