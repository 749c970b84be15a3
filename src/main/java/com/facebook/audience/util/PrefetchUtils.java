package com.facebook.audience.util;

/** Built by ServiceProvider; holds what it calls on it. */
public class PrefetchUtils {
    public static app.selfupdate.StoreInstance A01;
    private final app.selfupdate.Injector injector;

    public PrefetchUtils(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
