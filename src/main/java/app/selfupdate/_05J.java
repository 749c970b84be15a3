/*
 * A00 resolves the application context from the locator's current injector on every call.
 */
package app.selfupdate;

import android.content.Context;

/** The application's context, outside an injector's scope. */
public class _05J {
    public static Context A00() {
        return ContextProvider.getApplicationContext(ServiceLocator.current());
    }
}
