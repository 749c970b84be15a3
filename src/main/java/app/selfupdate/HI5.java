/*
 * Groups static factories on an injector: A02 builds an HI5 that keeps the injector, A01 a Kg6 and
 * A03 an EYs, each new per call, while A00 fetches the QuickPerformanceLogger bound to 41705 from
 * ServiceLocator; the public static fields are not assigned in this class.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/** Built by ServiceProvider; holds what it calls on it. */
public class HI5 {
    public static EZ0 A05;
    public static HI7 A04;
    public static EYr A06;
    public static EZ3 A00;
    public static HI5 A03;
    public static EZ5 A01;
    private Injector injector;

    public HI5(Injector injector) {
        this.injector = injector;
    }

    /**
     * Leaves injector null; only the injector constructor sets it.
     */
    public HI5(_1iL v1iL) {
    }

    public static HI5 A02(Injector injector) {
        return new HI5(injector);
    }

    public static Kg6 A01(Injector injector) {
        return new Kg6(injector);
    }

    public static EYs A03(Injector injector) {
        return new EYs(injector);
    }

    public static QuickPerformanceLogger A00(Injector injector) {
        return (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
    }
}
