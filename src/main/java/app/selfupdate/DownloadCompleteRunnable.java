/*
 * Runs on the activity's handler once an operation finishes and routes the result. A succeeded
 * operation moves the activity to SUCCEEDED, clears its operation cleaner and closes the activity.
 * Any other state is handed back to SelfUpdateActivity.handleOperation.
 */
package app.selfupdate;

import com.facebook.selfupdate2.SelfUpdateActivity;

public final class DownloadCompleteRunnable implements Runnable {
   public final Operation operation;
   public final OperationListener owner;

   public DownloadCompleteRunnable(OperationListener owner, Operation operation) {
      this.owner = owner;
      this.operation = operation;
   }

   @Override
   public final void run() {
      SelfUpdateActivity activity = this.owner.activity;
      Operation operation = this.operation;
      if (operation.operationState == OperationState.STATE_SUCCEEDED) {
         activity.transitionState(operation, UpdateAction.SUCCEEDED);
         activity.operationCleaner.clear();
         activity.finish();
      } else {
         SelfUpdateActivity.handleOperation(activity, operation, true);
      }

   }
}
