/*
 * Holds a static A06 slot for an instance; the constructor takes an injector and stores nothing.
 */
package com.facebook.resources.impl.qt;

/** Built by ServiceProvider; holds what it calls on it. */
public class QTStringResourcesProvider {
    public static QTStringResourcesProvider A06;

    public QTStringResourcesProvider(app.selfupdate.Injector injector) {
    }
}
