/*
 * Handles a click on the cancel-download confirmation: it cancels the fragment's operation helper,
 * closes the dialog, logs the click and then cancels the activity's operation manager.
 */
package app.selfupdate;

import android.view.View;

public final class CancelDownloadClickListener implements View.OnClickListener {
   public final ConfirmDialog dialog;
   public final DownloadProgressFragment fragment;

   public CancelDownloadClickListener(DownloadProgressFragment fragment, ConfirmDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.operationHelper.cancel();
      this.dialog.dismiss();
      this.fragment.logClick("selfupdate2_cancel_download_click");
      this.fragment.activity.operationManager.cancel();
   }
}
