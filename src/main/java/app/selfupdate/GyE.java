/*
 * Keeps its Injector and offers three static factories, each building a new instance from the
 * injector it is given: A02 builds a GyF, A01 a GyG and A00 a Gy8.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyE {
    private final Injector injector;

    public GyE(Injector injector) {
        this.injector = injector;
    }

    public static GyF A02(Injector injector) {
        return new GyF(injector);
    }

    public static GyG A01(Injector injector) {
        return new GyG(injector);
    }

    public static Gy8 A00(Injector injector) {
        return new Gy8(injector);
    }
}
