/*
 * Holds the application context for players. getInstance builds a new holder on every call around
 * whatever context ContextProvider returns for the injector.
 */
package app.selfupdate;

import android.content.Context;

/** What players run in: the application's context. */
public final class PlayerEnvironment {
    public final Context context;

    private PlayerEnvironment(Context context) {
        this.context = context;
    }

    /**
     * Nothing is cached, so two calls give two distinct instances.
     */
    public static PlayerEnvironment getInstance(Injector injector) {
        return new PlayerEnvironment(ContextProvider.get(injector));
    }
}
