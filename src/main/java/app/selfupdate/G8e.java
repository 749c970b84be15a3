/*
 * It is built from an Injector that no field retains.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8e {
    public G8e(Injector injector) {
    }
}
