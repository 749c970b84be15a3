/*
 * The constructor takes the injector and keeps nothing, so every instance is equivalent.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hux {
    public Hux(Injector injector) {
    }
}
