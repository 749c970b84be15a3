/*
 * Adds two required callbacks to the stage callbacks, one for the final image and one for a
 * failure, each naming the controller by id.
 */
package app.selfupdate;

import android.graphics.drawable.Animatable;

/**
 * Told by an image controller when its image is set (with the image's info, and the image as an
 * Animatable when it can play) or could not be loaded.
 */
public interface ImageLoadListener extends ImageControllerListener {
    void onFinalImageSet(String id, Object imageInfo, Animatable animatable);

    void onLoadFailure(String id, Throwable error);
}
