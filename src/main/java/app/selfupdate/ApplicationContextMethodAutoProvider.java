/*
 * Resolves the injector's context and returns its getApplicationContext(), the application-wide
 * context, rather than the resolved context itself.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The application's context.
 */
public final class ApplicationContextMethodAutoProvider {
    private ApplicationContextMethodAutoProvider() {
    }

    public static Context get(Injector injector) {
        return ContextProvider.get(injector).getApplicationContext();
    }
}
