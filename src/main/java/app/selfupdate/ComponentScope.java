/*
 * An AndroidComponentContext with three constructors: one for a bare context, one that takes a
 * logging context from fetch options, and one that copies another scope's Android context.
 */
package app.selfupdate;

import android.content.Context;

import common.DataFetchOptions;

/** The scope a surface's data fetch runs in: the component context it was made for. */
public class ComponentScope extends AndroidComponentContext {
    public ComponentScope(Context context) {
        super(context);
    }

    /** A scope of the context whose requests are logged as the options say. */
    public ComponentScope(Context context, DataFetchOptions options) {
        super(context);
        // options must not be null; its logging context is copied onto this scope.
        this.loggingContext = options.loggingContext;
    }

    /** A scope of the same context. */
    public ComponentScope(ComponentScope parent) {
        // Only the Android context is carried over; the parent's logging context is not copied.
        super(parent.androidContext);
    }
}
