/*
 * Its one constructor accepts an injector and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fn0 {
    public Fn0(Injector injector) {
    }
}
