/*
 * Keeps the Injector it is built with; the static A00 only calls the constructor, so each call
 * makes a new instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class E4N {
    private final Injector injector;

    public E4N(Injector injector) {
        this.injector = injector;
    }

    public static E4N A00(Injector injector) {
        return new E4N(injector);
    }
}
