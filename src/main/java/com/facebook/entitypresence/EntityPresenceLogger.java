package com.facebook.entitypresence;

/** Built by ServiceProvider; holds what it calls on it. */
public class EntityPresenceLogger {
    private final app.selfupdate.Injector injector;

    public EntityPresenceLogger(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
