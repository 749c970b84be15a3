/*
 * Focuses a view at once when the delay is zero or less; otherwise posts the focus request to run
 * after the delay.
 */
package app.selfupdate;

import android.view.View;

/** Gives a view the focus, now or after a delay in milliseconds. */
public final class ViewFocusHelper {
    private ViewFocusHelper() {
    }

    public static void requestFocus(View view, long delayMs) {
        if (delayMs <= 0) {
            view.requestFocus();
        } else {
            view.postDelayed(view::requestFocus, delayMs);
        }
    }
}
