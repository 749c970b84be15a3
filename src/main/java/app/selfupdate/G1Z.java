/*
 * It is built from an Injector, and no field or method follows.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1Z {
    public G1Z(Injector injector) {
    }
}
