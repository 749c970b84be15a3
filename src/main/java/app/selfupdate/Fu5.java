/*
 * Stateless class whose constructor accepts an injector and drops it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu5 {
    public Fu5(Injector injector) {
    }
}
