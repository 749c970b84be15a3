/*
 * Its constructor receives an Injector and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHi {
    public GHi(Injector injector) {
    }
}
