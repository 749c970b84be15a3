/*
 * SurfaceWorker subclass whose superclass receives the host of the ReactHostManager that
 * ServiceLocator.lookup returns for the injector.
 */
package app.selfupdate;

/** The SurfaceWorker that ServiceProvider builds under this name. */
public class GUv extends SurfaceWorker {
    public static GUv A01;

    public GUv(Injector injector) {
        // The lookup result is cast, so any other returned type throws ClassCastException here.
        super(((ReactHostManager) ServiceLocator.lookup(-1, 41426, injector)).getHost());
    }
}
