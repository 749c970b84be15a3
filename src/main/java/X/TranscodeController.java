/*
 * Static pass-through that gives code in this package the video item of an upload operation.
 */
package X;

import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.operation.UploadOperation;

/**
 * The upload manager's access to the video of an operation (see app.selfupdate.TranscodeController).
 */
public final class TranscodeController {
    private TranscodeController() {
    }

    /**
     * Delegates unchanged, so its result and any exception are those of
     * app.selfupdate.TranscodeController.
     */
    public static VideoItem getVideoItem(UploadOperation operation) {
        return app.selfupdate.TranscodeController.getVideoItem(operation);
    }
}
