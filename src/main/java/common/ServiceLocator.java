/*
 * Wraps the app-wide locator for a context in a ScopeBase, so lookups go through ScopeBase's
 * methods. Each get call builds a new wrapper, so two calls never return the same object.
 */
package common;

import android.content.Context;

import app.selfupdate.ScopeBase;

/**
 * The application injector as these callers name it, with the lookups by number of
 * app.selfupdate.ServiceLocator.
 */
public final class ServiceLocator extends ScopeBase {
    private ServiceLocator(app.selfupdate.ServiceLocator injector) {
        super(injector);
    }

    public static ServiceLocator get(Context context) {
        return new ServiceLocator(app.selfupdate.ServiceLocator.get(context));
    }
}
