/*
 * Dismisses the dialog, starts the service described by the activity's serviceIntent, and then
 * finishes the activity. The intent is read from the activity when the button is clicked.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class RestartUploadServiceClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public RestartUploadServiceClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        // The service starts before finish is called, while the activity is still valid as the
        // starting context.
        uploadDialogsActivity.startService(uploadDialogsActivity.serviceIntent);
        uploadDialogsActivity.finish();
    }
}
