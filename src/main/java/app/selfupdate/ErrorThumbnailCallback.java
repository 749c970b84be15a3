/*
 * Listens to the image load of the error screen's thumbnail and turns its outcome into funnel
 * events of the player state logger. A failure logs "err_thumb_download_error" with the error's
 * message, and a success logs "err_thumb_rendered". Both build their parameters through params,
 * which adds the thumbnail's and the player's identifiers; the other image callbacks do nothing.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

/**
 * Image listener of the error screen's thumbnail: records in the player state logger whether the
 * thumbnail shown in place of a failed player loaded.
 */
public final class ErrorThumbnailCallback extends BaseListener {
    public final ShowreelPlayerStateLogger logger;
    public final ShowreelAttributes thumbnailInfo;
    public final ShowreelNativeLoggingIdentifiers loggingIdentifiers;

    public ErrorThumbnailCallback(ShowreelPlayerStateLogger logger, ShowreelAttributes thumbnailInfo, ShowreelNativeLoggingIdentifiers loggingIdentifiers) {
        this.logger = logger;
        this.thumbnailInfo = thumbnailInfo;
        this.loggingIdentifiers = loggingIdentifiers;
    }

    /**
     * Builds fresh parameters for each event, so values from one event never carry into another.
     */
    private ZeroLogParams params() {
        ZeroLogParams params = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(logger, params, thumbnailInfo, loggingIdentifiers);
        return params;
    }

    @Override
    public void onFailure(long serial, Drawable image, Throwable error) {
        // Without a logger nothing is logged at all, not even the Log2 line; a null error is
        // ignored as well.
        if (logger != null && error != null) {
            Log2.error("FbShowreelNativeErrorScreenSpec", "Fail to fetch error thumbnail based on url", error);
            ZeroLogParams params = params();
            // Falls back to the error's class name when the error has no message.
            params.put("error_msg", ErrorMessages.messageOf(error));
            params.put("error_name", "Fail to fetch error thumbnail based on url");
            ShowreelPlayerStateLogger.logFunnelEvent(logger, "err_thumb_download_error", params);
        }
    }

    @Override
    public void onIntermediateImage(long serial, Drawable image) {
    }

    @Override
    public void onSubmit(long serial) {
    }

    @Override
    public void onSuccess(long serial, int bytes, CacheChoice cache, Drawable image) {
        if (logger != null) {
            ShowreelPlayerStateLogger.logFunnelEvent(logger, "err_thumb_rendered", params());
        }
    }

    @Override
    public void onProgress(long serial, Object data) {
    }
}
