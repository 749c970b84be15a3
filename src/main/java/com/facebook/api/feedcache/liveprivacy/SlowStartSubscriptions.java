/*
 * Holds the injector it was built with and nothing else.
 */
package com.facebook.api.feedcache.liveprivacy;

/** Built by ServiceProvider; holds what it calls on it. */
public class SlowStartSubscriptions {
    private final app.selfupdate.Injector injector;

    public SlowStartSubscriptions(app.selfupdate.Injector injector) {
        this.injector = injector;
    }

    public static SlowStartSubscriptions A00(app.selfupdate.Injector injector) {
        // Always builds a new instance; no lookup in the service registry.
        return new SlowStartSubscriptions(injector);
    }
}
