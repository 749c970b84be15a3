/*
 * Its constructor takes an Injector and retains none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCp {
    public GCp(Injector injector) {
    }
}
