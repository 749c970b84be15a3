/*
 * Keeps its injector. The static field A00 and the static method A00 share a name, which Java
 * allows, and each factory call builds a fresh Huz or Hv0.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Huy {
    public static Hv8 A00;
    private final Injector injector;

    public Huy(Injector injector) {
        this.injector = injector;
    }

    public static Huz A00(Injector injector) {
        return new Huz(injector);
    }

    public static Hv0 A01(Injector injector) {
        return new Hv0(injector);
    }
}
