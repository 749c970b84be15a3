/*
 * Made only through fromBundle, which keeps the given bundle itself as the extras, so later
 * changes to that bundle show through.
 */
package app.selfupdate;

import android.os.Bundle;

/**
 * A route the route engine resolved for a URI; its parameters travel as the extras of the screen
 * it opens.
 */
public final class RouteEntry {
    public final Bundle extras;

    private RouteEntry(Bundle extras) {
        this.extras = extras;
    }

    public static RouteEntry fromBundle(Bundle bundle) {
        return new RouteEntry(bundle);
    }
}
