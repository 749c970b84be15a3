/*
 * Only a constructor that takes an injector and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fmh {
    public Fmh(Injector injector) {
    }
}
