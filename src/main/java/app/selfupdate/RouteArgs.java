/*
 * Writes the launch uri into the wrapped bundle under the key "uri"; the bundle passed in is the
 * one written to, not a copy.
 */
package app.selfupdate;

import android.os.Bundle;

/** The arguments of a screen's route, kept in {@link #extras}. */
public class RouteArgs {
    public final Bundle extras;

    public RouteArgs(Bundle extras) {
        this.extras = extras;
    }

    /** The uri the route opens with. */
    public void setLaunchUri(String uri) {
        extras.putString("uri", uri);
    }
}
