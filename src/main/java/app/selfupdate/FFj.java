/*
 * Keeps its Injector; A00 is a factory that always makes a new instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FFj {
    private final Injector injector;

    public FFj(Injector injector) {
        this.injector = injector;
    }

    public static FFj A00(Injector injector) {
        return new FFj(injector);
    }
}
