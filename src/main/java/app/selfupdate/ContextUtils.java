/*
 * Thin wrappers over ContextLookup for finding a context of a given type, plus the status bar
 * height read from the platform's dimension resource.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;

/**
 * Finding the activity (or another context type) behind a context, and window measures.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Object getContextOfType(Context context, Class type) {
        return ContextLookup.lookup(context, type);
    }

    public static Object findContext(Context context, Class type) {
        return ContextLookup.lookup(context, type);
    }

    public static Activity getActivity(Context context) {
        return (Activity) ContextLookup.lookup(context, Activity.class);
    }

    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the platform has no such resource, and the height is then
        // reported as 0 pixels.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
