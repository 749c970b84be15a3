/*
 * Holds a shared StoreInstance in the static A01 field, the same one for every instance.
 */
package com.facebook.audience.util;

/** Built by ServiceProvider; holds what it calls on it. */
public class PrefetchUtils {
    public static app.selfupdate.StoreInstance A01;

    public PrefetchUtils(app.selfupdate.Injector injector) {
    }
}
