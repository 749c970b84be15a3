/*
 * Wraps a screen's argument Bundle, which is also passed to RouteArgs, and reads values from it.
 * from swaps a null bundle for an empty one, so arguments built through it always have a bundle to
 * read.
 */
package app.selfupdate;

import android.os.Bundle;

/** The arguments of a React screen: the route or module it shows and how. */
public class FragmentArgs extends RouteArgs {
    public final Bundle bundle;

    protected FragmentArgs(Bundle bundle) {
        super(bundle);
        this.bundle = bundle;
    }

    /** The arguments of the bundle (none: an empty one). */
    public static FragmentArgs from(Bundle bundle) {
        return new FragmentArgs(bundle != null ? bundle : new Bundle());
    }

    public Bundle getExtras() {
        return bundle;
    }

    public String getRouteName() {
        return bundle.getString("route_name");
    }

    /** The int argument, or the default when absent. */
    public static int getInt(FragmentArgs args, String key, int defaultValue) {
        // A missing key gives defaultValue, as Bundle.getInt does.
        return args.bundle.getInt(key, defaultValue);
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
