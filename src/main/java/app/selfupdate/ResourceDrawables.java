/*
 * Thin static helper over Context.getDrawable, so the result uses the context's theme and a
 * missing id throws Resources.NotFoundException.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable resource in the context's theme.
 */
public final class ResourceDrawables {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
