/*
 * Completion callback that reports itself not cancelable and, when an operation finishes, posts a
 * DownloadCompleteRunnable to the activity's handler, so the result is handled on that handler's
 * thread.
 */
package app.selfupdate;

import com.facebook.selfupdate2.SelfUpdateActivity;

public final class OperationListener implements OperationCallback {
   @Override
   public final boolean isCancelable() {
      return false;
   }

   public final SelfUpdateActivity activity;

   public OperationListener(SelfUpdateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onOperationFinished(OperationManager operationManager, Operation operation) {
      this.activity.handler.post(new DownloadCompleteRunnable(this, operation));
   }
}
