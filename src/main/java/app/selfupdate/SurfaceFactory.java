/*
 * Interface for anything that builds a Surface data holder on request.
 */
package app.selfupdate;

/** Makes the data holder of a surface. */
public interface SurfaceFactory {
    Surface build();
}
