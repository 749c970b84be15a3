/*
 * Finishes the upload dialogs activity when its dialog is cancelled, and leaves the upload itself
 * untouched.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class ActivityFinishCancelListener implements DialogInterface.OnCancelListener {
    public final UploadDialogsActivity activity;

    public ActivityFinishCancelListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the dialog is cancelled, for example with the back key, and not when a button is
     * clicked.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
