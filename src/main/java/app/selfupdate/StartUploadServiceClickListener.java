/*
 * Dismisses the dialog, starts the service from the intent the activity holds, and finishes the
 * activity. No upload operation is touched directly.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class StartUploadServiceClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public StartUploadServiceClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        // The intent is read from the activity at click time, not stored in this listener.
        uploadDialogsActivity.startService(uploadDialogsActivity.serviceIntent);
        uploadDialogsActivity.finish();
    }
}
