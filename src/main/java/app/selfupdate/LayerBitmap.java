/*
 * Two mutable fields and no behavior; both stay null until assigned.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/** A bitmap of an animation and the place it is drawn at. */
public final class LayerBitmap {
    public Bitmap bitmap;
    public Vector2 position;
}
