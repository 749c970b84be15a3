/*
 * Each instance gets its own new DelayConfig, while legacyConfig comes from
 * ConfigProvider.getInstance with the application context of the injector's Context, not the
 * context itself.
 */
package app.selfupdate;

/**
 * How long a head fetch may wait for the database before it is sent (service 41205): the delays
 * by reason, and the older setting in seconds.
 */
public final class HeadFetchDelayPolicy {
    public final DelayConfig delayConfig = new DelayConfig();
    public final ConfigProvider legacyConfig;

    public HeadFetchDelayPolicy(Injector injector) {
        this.legacyConfig = ConfigProvider.getInstance(ContextProvider.get(injector).getApplicationContext());
    }
}
