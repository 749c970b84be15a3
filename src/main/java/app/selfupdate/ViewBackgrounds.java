/*
 * Static wrapper that hands the colour unchanged to View.setBackgroundColor.
 */
package app.selfupdate;

import android.view.View;

/** Sets view backgrounds. */
public final class ViewBackgrounds {
    private ViewBackgrounds() {
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
