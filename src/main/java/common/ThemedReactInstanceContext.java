/*
 * Builds a React instance context around a base context and resumes it with an activity when one
 * is available. That activity is the base itself if the base is an activity, and otherwise the
 * current activity of the instance being shared.
 */
package common;

import android.app.Activity;
import android.content.Context;

import app.selfupdate.ReactInstanceHolder;

/**
 * The context native views of a surface are made in: the instance's context, themed by the
 * activity (or other context) the surface is shown in.
 */
public class ThemedReactInstanceContext extends ReactInstanceContext {
    public ThemedReactInstanceContext(Context base) {
        super(base);
        if (base instanceof Activity) {
            onHostResume((Activity) base);
        }
    }

    /** Shares the instance of the given context. */
    public ThemedReactInstanceContext(ReactInstanceHolder instanceContext, Context base) {
        // The single-argument constructor runs first, so a base that is an activity is already
        // resumed before the shared instance is attached.
        this(base);
        initializeWithInstance(instanceContext.getCatalystInstance());
        // Skipped when the base is an activity, because the chained constructor has already
        // resumed with it; this avoids a second resume with another activity.
        if (!(base instanceof Activity) && instanceContext.getCurrentActivity() != null) {
            onHostResume(instanceContext.getCurrentActivity());
        }
    }
}
