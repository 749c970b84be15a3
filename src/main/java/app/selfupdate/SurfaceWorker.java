/*
 * Holds one React host, fixed at construction and read through the public field.
 */
package app.selfupdate;

/** Gives the React host that surface screens run on (service 41421). */
public class SurfaceWorker {
    public final ReactHost surface;

    public SurfaceWorker(ReactHost surface) {
        this.surface = surface;
    }
}
