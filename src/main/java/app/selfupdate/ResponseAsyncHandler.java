/*
 * Moves transfer callbacks off the calling thread: each message or error is wrapped in a runnable
 * and run on the executor, which then reads the callback field and invokes it.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;

public final class ResponseAsyncHandler implements TransferCallback {
  private ExecutorService executor;
  public TransferCallback callback;

  public ResponseAsyncHandler(TransferCallback callback, ExecutorService executor) {
    this.callback = callback;
    this.executor = executor;
  }

  @Override
  public final void onMessage(String response) {
    executor.execute(new ResponseProgressRunnable(this, response));
  }

  @Override
  public final void onError(Exception error, boolean retryable) {
    executor.execute(new ResponseErrorRunnable(this, error, retryable));
  }
}
