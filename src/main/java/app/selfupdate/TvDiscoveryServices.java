/*
 * register maps id 33832 to a singleton built by DeviceProbeHolder's constructor; the private
 * constructor prevents instances.
 */
package app.selfupdate;

/**
 * The services of TV discovery that the code looks up by id.
 */
public final class TvDiscoveryServices {
    private TvDiscoveryServices() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(33832, DeviceProbeHolder::new);
    }
}
