/*
 * Holds the injector it is built with and nothing else; A00 is a static factory that builds a new
 * instance on every call.
 */
package com.facebook.media.local;

/** Built by ServiceProvider; holds what it calls on it. */
public class LocalMediaStoreManagerImpl {
    private final app.selfupdate.Injector injector;

    public LocalMediaStoreManagerImpl(app.selfupdate.Injector injector) {
        this.injector = injector;
    }

    public static LocalMediaStoreManagerImpl A00(app.selfupdate.Injector injector) {
        return new LocalMediaStoreManagerImpl(injector);
    }
}
