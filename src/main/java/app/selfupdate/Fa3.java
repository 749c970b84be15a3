/*
 * Built from an Injector, and holds no state afterwards.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fa3 {
    public Fa3(Injector injector) {
    }
}
