/*
 * The constructor ignores the injector, so instances carry no state.
 */
package com.facebook.entitypresence;

/** Built by ServiceProvider; holds what it calls on it. */
public class EntityPresenceLogger {
    public EntityPresenceLogger(app.selfupdate.Injector injector) {
    }
}
