/*
 * Looks up service 9841 through the service locator, with -1 as the first argument, and A00
 * forwards to the same lookup. The cast to T is unchecked, so a wrong type fails only where the
 * caller uses the result.
 */
package com.facebook.gk.sessionless;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * The gatekeepers that hold before login (service 9841).
 */
public final class GkSessionlessModule {
    private GkSessionlessModule() {
    }

    public static <T> T provideSessionlessGatekeeperStore(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 9841, injector);
    }

    public static <T> T A00(Injector injector) {
        return provideSessionlessGatekeeperStore(injector);
    }
}
