/*
 * Static helpers around Drawable tinting.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Tinting of drawables. */
public final class TintUtils {
    private TintUtils() {
    }

    /** A copy of the drawable that can be tinted without tinting others that share its state. */
    public static Drawable wrap(Drawable drawable) {
        // Drawable.mutate returns the same instance after giving it its own state, so a later
        // setTint does not reach other drawables loaded from the same resource.
        return drawable.mutate();
    }

    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
