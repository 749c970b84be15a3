/*
 * Delivers one error and its retry flag to the handler's callback, reading that callback only when
 * the task runs, on whatever thread runs it.
 */
package app.selfupdate;

public final class ResponseErrorRunnable implements Runnable
{
    public final ResponseAsyncHandler handler;
    public final Exception error;
    public final boolean retryable;

    public ResponseErrorRunnable (ResponseAsyncHandler handler, Exception error, boolean retryable)
    {
        this.handler = handler;
        this.error = error;
        this.retryable = retryable;
    }

    @Override
    public void run ()
    {
        TransferCallback callback = handler.callback;
        callback.onError (error, retryable);
    }
}
