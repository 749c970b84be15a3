/*
 * Only declares a constructor, which does not store its injector argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fqv {
    public Fqv(Injector injector) {
    }
}
