package com.facebook.entitypresence;

/** Built by ServiceProvider; holds what it calls on it. */
public class EntityPresenceManager {
    public static EntityPresenceManager A06;
    private final app.selfupdate.Injector injector;

    public EntityPresenceManager(app.selfupdate.Injector injector) {
        this.injector = injector;
    }
}
