/*
 * Looks the factory up through ServiceLocator with the caller's injector and casts the result, so
 * the lookup has to return a BlueServiceOperationFactory.
 */
package app.selfupdate;

import com.facebook.fbservice.ops.BlueServiceOperationFactory;

/** The application's background operation service (service 8992). */
public final class BlueServiceOperationFactoryProvider {
    private BlueServiceOperationFactoryProvider() {
    }

    public static BlueServiceOperationFactory create(Injector injector) {
        return (BlueServiceOperationFactory) ServiceLocator.lookup(-1, 8992, injector);
    }
}
