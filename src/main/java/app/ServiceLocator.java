/*
 * Static forwarder that passes a slot, id and owner unchanged to
 * app.selfupdate.ServiceLocator.lookup and returns its result.
 */
package app;

/**
 * Service lookups by number, as app.selfupdate.ServiceLocator makes them.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Object getService(int slot, int id, Object owner) {
        return app.selfupdate.ServiceLocator.lookup(slot, id, owner);
    }
}
