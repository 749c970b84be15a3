/*
 * Keeps its injector and a shared static ExecutorService slot A04; the static method A00 builds a
 * new Eyi per call, while the field also named A00 is one lock object, which Java allows because
 * fields and methods have separate namespaces.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HTJ {
    public static java.util.concurrent.ExecutorService A04;
    private final Injector injector;

    public HTJ(Injector injector) {
        this.injector = injector;
    }

    public static Eyi A00(Injector injector) {
        return new Eyi(injector);
    }

    /** The lock ServiceProvider builds this service under. */
    public static final Object A00 = new Object();
}
