/*
 * Wraps a device id source as an injectable string provider.
 */
package app.selfupdate;

import javax.inject.Provider;

/**
 * Providers of the strings the ML client is keyed by.
 */
public final class StringProviders {

    private StringProviders() {
    }

    /** The key of this client: the install's device id. */
    public static Provider<String> forInjector(Injector injector) {
        // A single id source is created per call. The provider asks it again on every get, so the
        // id is never cached here.
        DeviceIdProviderImpl deviceIds = new DeviceIdProviderImpl(injector);
        return deviceIds::getDeviceId;
    }
}
