/*
 * Its constructor receives an Injector and stores nothing, so the type carries no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fye {
    public Fye(Injector injector) {
    }
}
