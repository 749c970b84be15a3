/*
 * Immutable holder where either text or view may be null; the default title has both null and
 * fillWidth false.
 */
package app.selfupdate;

import android.view.View;

/** The middle of a nav bar: a text, or a view of the screen's own (which may fill the width). */
public final class NavBarTitle {
    public final CharSequence text;
    public final View view;
    public final boolean fillWidth;

    public NavBarTitle(CharSequence text, View view, boolean fillWidth) {
        this.text = text;
        this.view = view;
        this.fillWidth = fillWidth;
    }
}
