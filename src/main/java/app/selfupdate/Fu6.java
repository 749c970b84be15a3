/*
 * Keeps no fields; the injector passed in is not retained.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu6 {
    public Fu6(Injector injector) {
    }
}
