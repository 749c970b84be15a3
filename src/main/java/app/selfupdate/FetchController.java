/*
 * The abstract contract for surface fetchers. fetch and release take the token as an argument, so
 * the token field is only where the factory keeps the props.
 */
package app.selfupdate;

/**
 * Fetches a surface's data for its props. The token, set when the controller is made, names the
 * fetch to run and, when the surface is destroyed, to release.
 */
public abstract class FetchController {
    /**
     * FetchControllerFactory.create sets it to the props.
     */
    public Object token;

    /** Runs the fetch for the token with the surface's current state; false when nothing came. */
    public abstract boolean fetch(Object token, boolean isPrefetch, Object state);

    public abstract void release(Object token);
}
