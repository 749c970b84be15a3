/*
 * Keeps the injector it is given; A00 builds a new instance on each call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Dlp {
    private final Injector injector;

    public Dlp(Injector injector) {
        this.injector = injector;
    }

    public static Dlp A00(Injector injector) {
        return new Dlp(injector);
    }
}
