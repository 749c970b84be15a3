package com.facebook.images.encoder;

/** Built by ServiceProvider; holds what it calls on it. */
public class AndroidSystemEncoder {
    public static AndroidSystemEncoder A02;
    private final app.selfupdate.Injector injector;

    public AndroidSystemEncoder(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
