/*
 * Keeps its Injector; the static A00 builds a new Gyi and A01 a new Gyg from the injector given,
 * and the static A02 holds a GyU.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gyh {
    public static GyU A02;
    private final Injector injector;

    public Gyh(Injector injector) {
        this.injector = injector;
    }

    public static Gyi A00(Injector injector) {
        return new Gyi(injector);
    }

    public static Gyg A01(Injector injector) {
        return new Gyg(injector);
    }
}
