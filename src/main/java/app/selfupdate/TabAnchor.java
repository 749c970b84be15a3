/*
 * An immutable pair of views, set once in the constructor and read through public final fields.
 */
package app.selfupdate;

import android.view.View;

/** A tab of the app's tab bar: its view, that tooltips point at, and its badge indicator. */
public final class TabAnchor {
    public final View view;
    public final View indicator;

    public TabAnchor(View view, View indicator) {
        this.view = view;
        this.indicator = indicator;
    }
}
