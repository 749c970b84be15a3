/*
 * No fields; the constructor receives an injector and discards it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Ft7 {
    public Ft7(Injector injector) {
    }
}
