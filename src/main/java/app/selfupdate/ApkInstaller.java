/*
 * Keeps only the application context that it gets from the injector when constructed.
 */
package app.selfupdate;

import android.content.Context;

/** Hands downloaded update APKs to the system installer. */
public class ApkInstaller {
    public final Context context;

    public ApkInstaller(Injector injector) {
        this.context = ContextProvider.getApplicationContext(injector);
    }
}
