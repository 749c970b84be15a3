/*
 * Holds the application context, which is resolved from the injector when the object is built.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Holds the application context that the prompts take the app's icon from.
 */
public final class Installer {
    public final Context context;

    public Installer(Injector injector) {
        this.context = ContextProvider.get(injector);
    }
}
