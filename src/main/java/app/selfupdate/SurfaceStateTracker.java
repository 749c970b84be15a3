/*
 * An abstract holder of the current surface state. create() fetches the registered instance from
 * the service locator by id and casts it, so the cast throws if that service has another type.
 */
package app.selfupdate;

/**
 * Where the user is, as the compass loggers read it (service 34187): the state of the surface now
 * shown, or null while no screen has reported one.
 */
public abstract class SurfaceStateTracker {

    /** The tracker the injector answers for 34187. */
    public static SurfaceStateTracker create(Injector injector) {
        return (SurfaceStateTracker) ServiceLocator.get(34187, injector);
    }

    public abstract SurfaceState getState();
}
