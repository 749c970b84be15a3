/*
 * Keeps the injector it is built with in a final field; the static A00 makes a new instance on
 * every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hah {
    private final Injector injector;

    public Hah(Injector injector) {
        this.injector = injector;
    }

    public static Hah A00(Injector injector) {
        return new Hah(injector);
    }
}
