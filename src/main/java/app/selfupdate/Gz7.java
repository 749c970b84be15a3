/*
 * A LocationProvider subclass built from the Context the injector supplies, with static factories
 * that build fresh instances of several related types.
 */
package app.selfupdate;

/** The LocationProvider that ServiceProvider builds under this name. */
public class Gz7 extends LocationProvider {
    public Gz7(Injector injector) {
        super(ContextProvider.get(injector));
    }

    /**
     * Every factory here returns a new object on each call and nothing is cached, so two callers
     * never share an instance.
     */
    public static _3LC A03(Injector injector) {
        return new _3LC(injector);
    }

    public static GzV A01(Injector injector) {
        return new GzV(injector);
    }

    public static GzU A06(Injector injector) {
        return new GzU(injector);
    }

    /**
     * A04 and A02 behave the same, each building a new Gz7 from the given injector.
     */
    public static Gz7 A04(Injector injector) {
        return new Gz7(injector);
    }

    public static GzY A00(Injector injector) {
        return new GzY(injector);
    }

    public static Gz7 A02(Injector injector) {
        return new Gz7(injector);
    }
}
