package com.facebook.spectrum.facebook;

/** Stand-in for the outside class that ServiceProvider builds; holds what it calls on it. */
public class FacebookSpectrumLogger {
    public static FacebookSpectrumLogger A02;
    private final app.selfupdate.Injector injector;

    public FacebookSpectrumLogger(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
