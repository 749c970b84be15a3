/*
 * The constructor takes the injector and keeps nothing, leaving every instance empty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hv0 {
    public Hv0(Injector injector) {
    }
}
