/*
 * Creates five services from one Injector in the constructor and exposes them as final fields: a
 * scheduled executor, a license provider, a feed cache, a pin-order store and a pin-order logger.
 */
package app.selfupdate;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceContainer {
    public final LicenseProvider licenseProvider;
    public final FeedCache feedCache;
    public final PinOrderLogger pinOrderLogger;
    public final PinOrderStore pinOrderStore;
    public final ScheduledExecutorService scheduledExecutor;

    public ServiceContainer(Injector injector) {
        this.scheduledExecutor = ExecutorProvider.scheduledExecutor(injector);
        this.licenseProvider = LicenseProvider.of(injector);
        this.feedCache = new FeedCache(injector);
        this.pinOrderStore = new PinOrderStore(injector);
        this.pinOrderLogger = new PinOrderLogger(injector);
    }
}
