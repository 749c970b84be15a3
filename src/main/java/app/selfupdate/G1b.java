/*
 * An Injector is passed at construction and is not retained.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1b {
    public G1b(Injector injector) {
    }
}
