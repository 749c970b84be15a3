/*
 * Built from the injector and a single plain Object.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8U {
    public H8U(Injector injector, Object object) {
    }
}
