/*
 * Replaces a view's background with a new solid ColorDrawable of the given ARGB colour on every
 * call.
 */
package app.selfupdate;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

/** Sets views' backgrounds. */
public final class ViewBackground {
    private ViewBackground() {
    }

    /** A plain background of the colour. */
    public static void apply(View view, int color) {
        view.setBackground(new ColorDrawable(color));
    }
}
