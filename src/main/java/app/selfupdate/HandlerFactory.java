/*
 * Cannot be instantiated; get casts whatever ServiceLocator returns for 34281 to Handler, so a
 * binding of any other type throws ClassCastException.
 */
package app.selfupdate;

import android.os.Handler;

/**
 * The handler on the background thread the injector keeps (service 34281).
 */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler get(Injector injector) {
        return (Handler) ServiceLocator.lookup(-1, 34281, injector);
    }
}
