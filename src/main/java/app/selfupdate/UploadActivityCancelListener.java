/*
 * Finishes the upload dialogs activity when its dialog is cancelled. Nothing else is done, and the
 * upload is left alone.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class UploadActivityCancelListener implements DialogInterface.OnCancelListener {
    public final UploadDialogsActivity activity;

    public UploadActivityCancelListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires on cancels such as the back key, not on button clicks.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
