/*
 * A stateless static accessor that forwards to BlueServiceOperationFactoryProvider.create with the
 * injector. Whether each call gets a new factory is up to create.
 */
package surfaces;

import app.selfupdate.BlueServiceOperationFactoryProvider;
import app.selfupdate.Injector;

import com.facebook.fbservice.ops.BlueServiceOperationFactory;

/** The background operation service, as the confirmation screens get it. */
public final class BlueServiceFactoryProvider {
    private BlueServiceFactoryProvider() {
    }

    public static BlueServiceOperationFactory getInstance(Injector injector) {
        return BlueServiceOperationFactoryProvider.create(injector);
    }
}
