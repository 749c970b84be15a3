/*
 * A mutable holder whose only state is the bitmap it was given.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/**
 * The chalk doodle brush: it keeps the source bitmap it is handed.
 */
public final class ChalkBrush {
    public Bitmap sourceBitmap;
}
