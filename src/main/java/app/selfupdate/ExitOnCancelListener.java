/*
 * Finishes the host activity when the dialog is cancelled instead of answered, and the upload
 * stays as it was.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    public final UploadDialogsActivity activity;

    public ExitOnCancelListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives cancels such as the back key; button clicks go to the click listeners.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
