/*
 * Keeps the injector it is given. The static factory A00 does exactly what the constructor does.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HuJ {
    private final Injector injector;

    public HuJ(Injector injector) {
        this.injector = injector;
    }

    public static HuJ A00(Injector injector) {
        return new HuJ(injector);
    }
}
