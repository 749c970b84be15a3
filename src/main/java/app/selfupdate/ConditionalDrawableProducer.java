package app.selfupdate;

import android.graphics.drawable.Drawable;

/**
 * DrawableProducer that returns the drawable of its [mediaChecker] only when the checker
 * accepts the request.
 * @property mediaChecker MediaChecker queried per request.
 */
public final class ConditionalDrawableProducer implements DrawableProducer {
    private final MediaChecker mediaChecker;

    public ConditionalDrawableProducer(MediaChecker mediaChecker) {
        this.mediaChecker = mediaChecker;
    }

    @Override
    public final Drawable getFetchedDrawable(ImageRequestKey imageRequestKey, ImageRequestOptions imageRequestOptions) {
        // Null means this producer has no drawable for the request. The options argument is not
        // consulted.
        if (mediaChecker.canHandle(imageRequestKey)) {
            return mediaChecker.getDrawable(imageRequestKey);
        }
        return null;
    }
}
