/*
 * Groups static factories that each build a new object from the Injector passed in. Seven of them,
 * A0D, A0C, A02, A0J, A08, A0B and A0I, return a fresh G8G, so no two calls share one. An instance
 * keeps only its Injector. The mutable static fields start null. A05 and A04 each name both a
 * method and a field, and Java tells the two apart by call syntax.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8G {
    public static Object A0Q;
    public static Object A0P;
    public static G7W A0f;
    public static G5Z A0h;
    public static _1Rd A0i;
    private final Injector injector;

    public G8G(Injector injector) {
        this.injector = injector;
    }

    public static _7fF A05(Injector injector) {
        return new _7fF(injector);
    }

    public static G8G A0D(Injector injector) {
        return new G8G(injector);
    }

    public static G8G A0C(Injector injector) {
        return new G8G(injector);
    }

    public static G8F A09(Injector injector) {
        return new G8F(injector);
    }

    public static G8G A02(Injector injector) {
        return new G8G(injector);
    }

    public static G8G A0J(Injector injector) {
        return new G8G(injector);
    }

    public static G8G A08(Injector injector) {
        return new G8G(injector);
    }

    public static G8G A0B(Injector injector) {
        return new G8G(injector);
    }

    public static G8G A0I(Injector injector) {
        return new G8G(injector);
    }

    public static G8e A03(Injector injector) {
        return new G8e(injector);
    }

    public static GDt A04(Injector injector) {
        return new GDt(injector);
    }

    public static G7q A07(Injector injector) {
        return new G7q(injector);
    }

    public static G7z A06(Injector injector) {
        return new G7z(injector);
    }

    /**
     * Each of these three is a distinct Object created once at class initialisation and never
     * reassigned, so only its identity matters.
     */
    public static final Object A05 = new Object();
    public static final Object A04 = new Object();
    public static final Object A0A = new Object();
}
