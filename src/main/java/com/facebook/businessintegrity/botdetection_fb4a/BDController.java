package com.facebook.businessintegrity.botdetection_fb4a;

/** Built by ServiceProvider; holds what it calls on it. */
public class BDController {
    private final app.selfupdate.Injector injector;

    public BDController(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
