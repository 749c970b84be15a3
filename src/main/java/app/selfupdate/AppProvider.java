/*
 * Casts the current locator's application context to Application, so a context of any other type
 * throws ClassCastException.
 */
package app.selfupdate;

import android.app.Application;

/** The running application. */
public final class AppProvider {
    private AppProvider() {
    }

    public static Application getApplication() {
        return (Application) ContextProvider.get(ServiceLocator.current()).getApplicationContext();
    }
}
