/*
 * Closes the dialog and finishes the activity without touching the upload, unlike the buttons that
 * cancel, retry or discard it.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public DismissOnlyClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
