/*
 * Passes each call straight to the View. Start and end padding follow the layout direction, so in
 * a right-to-left layout the start is the right side.
 */
package app.selfupdate;

import android.view.View;

/** View settings read and written the same way on every platform version. */
public final class ViewSupport {
    private ViewSupport() {
    }

    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }
}
