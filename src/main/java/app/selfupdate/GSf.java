/*
 * Keeps the given injector in a final field; static A02 only calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSf {
    private final Injector injector;

    public GSf(Injector injector) {
        this.injector = injector;
    }

    public static GSf A02(Injector injector) {
        return new GSf(injector);
    }
}
