/*
 * Hook for an optional overlay drawable shown over an image once it has loaded.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Makes the debug overlay drawn over a loaded image, or null for none. */
public interface DebugDrawableFactory {
    Drawable onDrawableLoad(ImageLoadState imageLoadState);
}
