/*
 * Delivers one response message to the handler's callback, reading the callback only when the task
 * runs on the handler's executor.
 */
package app.selfupdate;

public final class ResponseProgressRunnable implements Runnable
{
    public final ResponseAsyncHandler handler;
    public final String message;

    public ResponseProgressRunnable (ResponseAsyncHandler handler, String message)
    {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run ()
    {
        TransferCallback callback = handler.callback;
        callback.onMessage (message);
    }
}
