/*
 * Holds its Injector and offers static factories that build a new GD3, GC6, GCE, GCp or G9D on
 * every call, each from the Injector passed in.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC1 {
    /**
     * This field shares its name A04 with the GC6 factory method below, and Java keeps the two
     * apart by call syntax.
     */
    public static GC0 A04;
    public static GCB A02;
    private final Injector injector;

    public GC1(Injector injector) {
        this.injector = injector;
    }

    public static GD3 A03(Injector injector) {
        return new GD3(injector);
    }

    public static GC6 A04(Injector injector) {
        return new GC6(injector);
    }

    public static GCE A02(Injector injector) {
        return new GCE(injector);
    }

    public static GCp A05(Injector injector) {
        return new GCp(injector);
    }

    public static G9D A00(Injector injector) {
        return new G9D(injector);
    }
}
