/*
 * Keeps the injector it is built with, and its static A00 builds a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class CGl {
    private final Injector injector;

    public CGl(Injector injector) {
        this.injector = injector;
    }

    public static CGl A00(Injector injector) {
        return new CGl(injector);
    }
}
