/*
 * Dismisses the dialog, cancels the activity's upload using the tag given at construction as the
 * reason, and then finishes the activity.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class TaggedUploadClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;
    public final String tag;

    public TaggedUploadClickListener(UploadDialogsActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        String tag = this.tag;
        dialogInterface.dismiss();
        uploadDialogsActivity.uploadManager.cancelUpload(uploadDialogsActivity.uploadOperation, tag);
        uploadDialogsActivity.finish();
    }
}
