/*
 * No members apart from a constructor that does not keep its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fn7 {
    public Fn7(Injector injector) {
    }
}
