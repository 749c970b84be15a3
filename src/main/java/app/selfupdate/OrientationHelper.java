/*
 * Two unrelated helpers share this class: a static call that hands an orientation to an activity,
 * and one process-wide instance that keeps a concurrent map from photo key to saved viewing state.
 * get returns that single instance whatever injector it is given. -1 is the platform's unspecified
 * orientation, so asking for it never clears an orientation set earlier.
 */
package app.selfupdate;

import android.app.Activity;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Screen orientation helpers: applies an orientation a screen asks for, and remembers the viewing
 * orientation of each 360 photo so it reopens where the user left it.
 */
public class OrientationHelper {
    private static final OrientationHelper INSTANCE = new OrientationHelper();

    private final Map<Object, Object> savedStates = new ConcurrentHashMap<>();

    public static OrientationHelper get(Injector injector) {
        return INSTANCE;
    }

    /** Applies the requested orientation; -1 leaves the activity as it is. */
    public static void apply(Activity activity, int requestedOrientation) {
        if (activity != null && requestedOrientation != -1) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    /** Remembers the viewing state of a photo. */
    public void save(Object photoKey, Object state) {
        // Both null checks are needed because ConcurrentHashMap throws on a null key or value.
        if (photoKey != null && state != null) {
            savedStates.put(photoKey, state);
        }
    }
}
