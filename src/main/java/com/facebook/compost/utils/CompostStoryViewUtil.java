package com.facebook.compost.utils;

/** Built by ServiceProvider; holds what it calls on it. */
public class CompostStoryViewUtil {
    private final app.selfupdate.Injector injector;

    public CompostStoryViewUtil(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
