/*
 * Pairs the logo task with its result bitmap in final fields, set once at construction.
 */
package app.selfupdate;

import android.graphics.Bitmap;

/** Shows the copyright logo's bitmap (none when it could not be had) on the main thread. */
public final class BitmapApplyTask extends Dispatchable {
    public final CopyrightLogoTask holder;
    public final Bitmap bitmap;

    public BitmapApplyTask(CopyrightLogoTask holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }
}
