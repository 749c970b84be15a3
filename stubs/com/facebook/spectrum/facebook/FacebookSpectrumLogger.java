package com.facebook.spectrum.facebook;

/** Stand-in for the Spectrum image library's logger: ServiceProvider builds and shares it. */
public class FacebookSpectrumLogger {
    public static FacebookSpectrumLogger A02;
    private final app.selfupdate.Injector injector;

    public FacebookSpectrumLogger(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
