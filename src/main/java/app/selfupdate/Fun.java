/*
 * Empty class whose constructor takes an injector and does nothing with it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fun {
    public Fun(Injector injector) {
    }
}
