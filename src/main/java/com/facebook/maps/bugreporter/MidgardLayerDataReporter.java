/*
 * Stores an injector; A00 is a static factory that does nothing more than call the constructor.
 */
package com.facebook.maps.bugreporter;

/** Built by ServiceProvider; holds what it calls on it. */
public class MidgardLayerDataReporter {
    private final app.selfupdate.Injector injector;

    public MidgardLayerDataReporter(app.selfupdate.Injector injector) {
        this.injector = injector;
    }

    public static MidgardLayerDataReporter A00(app.selfupdate.Injector injector) {
        return new MidgardLayerDataReporter(injector);
    }
}
