/*
 * Takes a _1Ny at construction; the class declares no fields, so it holds no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GoX {
    public GoX(_1Ny v1Ny) {
    }
}
