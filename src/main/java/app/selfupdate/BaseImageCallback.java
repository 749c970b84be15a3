package app.selfupdate;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Takes an image controller's reports as an animated image loaded, or a failure; an image that
 * cannot play is not reported.
 */
public abstract class BaseImageCallback implements ImageLoadListener {

    public abstract void onImageLoaded(AnimationDrawableApi animation);

    public abstract void onImageLoadFailed(Throwable error);

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if (animatable instanceof ForwardingAnimatable) {
            Drawable current = ((ForwardingAnimatable) animatable).getCurrent();
            if (current instanceof AnimationDrawableApi) {
                onImageLoaded((AnimationDrawableApi) current);
            }
        }
    }

    @Override
    public final void onLoadFailure(String id, Throwable error) {
        onImageLoadFailed(error);
    }
}
