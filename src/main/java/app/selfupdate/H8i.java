/*
 * Built from the injector alone, through its one constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8i {
    public H8i(Injector injector) {
    }
}
