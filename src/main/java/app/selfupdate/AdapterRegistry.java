/*
 * create, getInstance and of all do the same thing: each call makes a new wrapper around the given
 * object, with no caching. The provider is stored untyped, so any object is accepted.
 */
package app.selfupdate;

/**
 * Handle on the injector that adapters and upload helpers resolve their services from; also
 * hands out the application's main-thread executor.
 */
public class AdapterRegistry {
    public final Object provider;

    public AdapterRegistry(Object provider) {
        this.provider = provider;
    }

    public static AdapterRegistry create(Injector injector) {
        return new AdapterRegistry(injector);
    }

    public static AdapterRegistry getInstance(Injector injector) {
        return new AdapterRegistry(injector);
    }

    public static AdapterRegistry of(Object provider) {
        return new AdapterRegistry(provider);
    }

    /** The application's main-thread executor. */
    public static BatchPinRenderer get(Injector injector) {
        // Fetched from the service locator on every call and cast to BatchPinRenderer.
        return (BatchPinRenderer) ServiceLocator.getService(24946, injector);
    }
}
