/*
 * Image-load listener that turns thumbnail results into funnel events on the player state logger.
 * Each event is tagged with the thumbnail info and identifiers given at construction. Success logs
 * a rendered event. Failure writes to the error log and logs a download error carrying the error's
 * message. Submit, progress and intermediate callbacks do nothing, and no event is logged when no
 * logger was given.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

public final class ThumbnailCallback extends BaseListener {
    public final ShowreelPlayerStateLogger logger;
    public final ShowreelAttributes thumbnailInfo;
    public final ShowreelNativeLoggingIdentifiers loggingIdentifiers;

    public ThumbnailCallback(ShowreelPlayerStateLogger logger, ShowreelAttributes thumbnailInfo, ShowreelNativeLoggingIdentifiers loggingIdentifiers) {
        this.logger = logger;
        this.thumbnailInfo = thumbnailInfo;
        this.loggingIdentifiers = loggingIdentifiers;
    }

    @Override
    public final void onFailure(long serial, Drawable image, Throwable error) {
        // A failure without a Throwable logs nothing, not even to the error log.
        if (this.logger != null && error != null) {
            Log2.error("FbShowreelNativeComponentSpec", "Fail to fetch thumbnail based on url", error);
            ShowreelPlayerStateLogger logger = this.logger;
            // The message is taken from the Throwable by ErrorMessages and sent as error_msg, next
            // to a fixed error_name.
            String message = ErrorMessages.messageOf(error);
            ShowreelAttributes info = this.thumbnailInfo;
            ShowreelNativeLoggingIdentifiers identifiers = this.loggingIdentifiers;
            ZeroLogParams zlparams = ZeroLogParams.create();
            // Identifiers go in before the error fields, so this event carries the same tags as
            // the trigger event logged before the load.
            ShowreelPlayerStateLogger.addIdentifiers(logger, zlparams, info, identifiers);
            zlparams.put("error_msg", message);
            zlparams.put("error_name", "Fail to fetch thumbnail based on url");
            ShowreelPlayerStateLogger.logFunnelEvent(logger, "thumbnail_download_error", zlparams);
        }
    }

    @Override
    public final void onIntermediateImage(long serial, Drawable image) {
    }

    @Override
    public final void onSubmit(long serial) {
    }

    @Override
    public final void onSuccess(long serial, int bytes, CacheChoice cache, Drawable image) {
        ShowreelPlayerStateLogger logger = this.logger;
        // Logged once per successful load; the byte count, cache choice and image are not
        // recorded.
        if (logger != null) {
            ShowreelAttributes info = this.thumbnailInfo;
            ShowreelNativeLoggingIdentifiers identifiers = this.loggingIdentifiers;
            ZeroLogParams zlparams = ZeroLogParams.create();
            ShowreelPlayerStateLogger.addIdentifiers(logger, zlparams, info, identifiers);
            ShowreelPlayerStateLogger.logFunnelEvent(logger, "thumbnail_rendered", zlparams);
        }
    }

    @Override
    public final void onProgress(long serial, Object data) {
    }
}
