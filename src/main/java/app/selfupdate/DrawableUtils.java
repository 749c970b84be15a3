/*
 * A single helper that forwards to Context.getDrawable, which throws Resources.NotFoundException
 * for an unknown id.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawable lookups. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
