/*
 * Its sole member is a constructor that keeps no injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqh {
    public Fqh(Injector injector) {
    }
}
