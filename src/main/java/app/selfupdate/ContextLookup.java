/*
 * Walks from a context down its chain of base contexts until one is an instance of the requested
 * type, and returns that context, or null when none is.
 */
package app.selfupdate;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the context of a given type (or implementing a given interface) by walking a context's
 * wrapper chain.
 */
public final class ContextLookup {
    private ContextLookup() {
    }

    public static Object lookup(Context context, Class type) {
        while (context != null) {
            // E.g. a theme wrapper around an activity, asked for Activity.class, fails this test;
            // its base, the activity, then matches on the next pass.
            if (type.isInstance(context)) {
                return context;
            }
            // A context that is not a wrapper has no base to move to, so the search ends here.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops here.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
