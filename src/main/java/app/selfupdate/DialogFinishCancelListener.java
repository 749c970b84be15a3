/*
 * Ends the host activity when its dialog is cancelled, and changes no upload state.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class DialogFinishCancelListener implements DialogInterface.OnCancelListener {
    public final UploadDialogsActivity activity;

    public DialogFinishCancelListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    /**
     * A cancel here means the dialog was closed without any button being pressed.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
