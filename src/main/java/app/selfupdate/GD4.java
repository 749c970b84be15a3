/*
 * Its constructor accepts an Injector and keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GD4 {
    public GD4(Injector injector) {
    }
}
