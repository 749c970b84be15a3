/*
 * Its constructor takes an Injector and keeps none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GIG {
    public GIG(Injector injector) {
    }
}
