/*
 * A06 is a static instance slot that nothing in this class assigns; the constructor ignores its
 * injector.
 */
package com.facebook.entitypresence;

/** Built by ServiceProvider; holds what it calls on it. */
public class EntityPresenceManager {
    public static EntityPresenceManager A06;

    public EntityPresenceManager(app.selfupdate.Injector injector) {
    }
}
