/*
 * Resource store kept in the app's database, with one shared static instance slot.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The app's one resource store, in the app's database.
 */
public final class DbResourceStore extends DatabaseOtaResourceStore {
    public static DbResourceStore instance;

    public DbResourceStore(Injector injector, Context context) {
        // The application context is used when there is one, so a shorter-lived context is not
        // held; otherwise the given context is used.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                (ErrorReporter2) CrashReporterProvider.get(injector));
    }
}
