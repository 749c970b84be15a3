/*
 * Resolves the context for an injector from its thread stack. Every method except the two
 * application-context ones returns that same current context, so those methods can be used in
 * place of one another.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The context an injector is in: the context on top of its thread stack (an entered activity or
 * service), else the application.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context get(Injector injector) {
        return injector.getInjectorThreadStack().getCurrentContext();
    }

    public static Context getContext(Injector injector) {
        return get(injector);
    }

    public static Context getInstance(Injector injector) {
        return get(injector);
    }

    public static Context of(Injector injector) {
        return get(injector);
    }

    public static Context provideContext(Injector injector) {
        return get(injector);
    }

    public static Context register(Injector injector) {
        return get(injector);
    }

    /**
     * This is the application context of whatever context is current, so the result is the same
     * whether an activity or the application is on top.
     */
    public static Context getApplicationContext(Injector injector) {
        return get(injector).getApplicationContext();
    }

    public static Context getAppContext(Injector injector) {
        return getApplicationContext(injector);
    }

    public static Context getContext2(Injector injector) {
        return get(injector);
    }

    public static Context create(Injector injector) {
        return get(injector);
    }
}
