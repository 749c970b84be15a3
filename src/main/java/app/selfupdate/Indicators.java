/*
 * Shows or hides an indicator view with a single boolean.
 */
package app.selfupdate;

import android.view.View;

public final class Indicators {
    private Indicators() {
    }

    public static void setShown(View indicator, boolean shown) {
        // GONE, not INVISIBLE, so a hidden indicator also gives up its layout space.
        indicator.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
