/*
 * Its constructor receives an Injector and keeps none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO2 {
    public GO2(Injector injector) {
    }
}
