/*
 * Extends the shared themed context type and also keeps the wrapped context in its own field, so
 * getBaseResources always asks that context for its resources. Both constructors pass base to the
 * superclass and store it; the second also hands a ReactInstanceHolder to the superclass.
 */
package app.selfupdate;

import common.ThemedReactInstanceContext;

import android.content.Context;
import android.content.res.Resources;

/**
 * Context of a native UI view: the app's native-module context, themed by the activity it is
 * shown in. Resources come from the themed base context.
 */
public class ThemedContext extends ThemedReactInstanceContext {
    private final Context base;

    public ThemedContext(Context base) {
        super(base);
        this.base = base;
    }

    /** The context of a surface of the instance, shown in base. */
    public ThemedContext(ReactInstanceHolder instanceContext, Context base) {
        super(instanceContext, base);
        this.base = base;
    }

    /** Resources of the wrapped (activity) context. */
    public Resources getBaseResources() {
        return base.getResources();
    }
}
