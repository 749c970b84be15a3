/*
 * Produces notification strings from Android resources: the title depends only on the operation
 * and the pending flag, while the body depends on showProgress and progress, which must be set
 * before getText is called.
 */
package X;

import android.content.Context;

import app.selfupdate.R;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * The texts of an upload's notification: its title by the upload's kind and state, the progress
 * text, and whether it shows a progress bar with which percent.
 */
public final class UploadNotificationBuilder {
    public boolean showProgress;
    /**
     * Percent passed as the format argument of the progress text; it is not range-checked here.
     */
    public int progress;

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle(Context context, UploadOperation operation) {
        return getTitle(context, operation, false);
    }

    /** The title: posting, editing or uploading a video, or waiting to post when pending. */
    public String getTitle(Context context, UploadOperation operation, boolean pending) {
        // Checks run in order: pending wins over an edit, and an edit over the video or post
        // title, so a pending video edit shows the waiting title.
        if (pending) {
            return context.getString(R.string.upload_waiting_title);
        }
        if (operation.isEditUpload()) {
            return context.getString(R.string.upload_editing_title);
        }
        return context.getString(operation.hasVideo ? R.string.upload_video_title : R.string.upload_posting_title);
    }

    /** The text under the title: the percent sent while a progress bar shows. */
    public String getText(Context context) {
        // With showProgress true and progress 40, the progress string is formatted with 40;
        // otherwise the default text is used and progress is ignored.
        if (showProgress) {
            return context.getString(R.string.upload_progress_text, progress);
        }
        return getDefaultText(context);
    }

    public String getDefaultText(Context context) {
        return context.getString(R.string.upload_default_text);
    }

    /** "n of total" for an upload of several items. */
    public String formatProgress(Context context, int done, int total) {
        return context.getString(R.string.upload_count_text, done, total);
    }
}
