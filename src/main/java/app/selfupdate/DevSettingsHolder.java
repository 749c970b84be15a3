/*
 * Returns a lazily created shared DevSettingsHolder. Creation happens under a class lock and only
 * while a scope context obtained for the injector is held, and that context is released
 * afterwards.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class DevSettingsHolder {
    private static volatile DevSettingsHolder instance;
    public DebugSettings devSettings;

    public static final DevSettingsHolder getInstance(Injector injector) {
        if (instance == null) {
            synchronized (DevSettingsHolder.class) {
                // If no scope context is obtained, nothing is created and the current instance is
                // returned, which may still be null.
                ScopeContextPool scopeContext = ScopeContextPool.obtain(instance, injector);
                if (scopeContext != null) {
                    try {
                        injector.getApplicationInjector();
                        instance = new DevSettingsHolder();
                    } finally {
                        // Released in finally, so an exception from the injector call or the
                        // constructor still frees the scope context.
                        scopeContext.release();
                    }
                }
            }
        }
        return instance;
    }
}
