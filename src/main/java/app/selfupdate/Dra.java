/*
 * Keeps the injector it is built with; create is the factory form of the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Dra {
    private final Injector injector;

    public Dra(Injector injector) {
        this.injector = injector;
    }

    /**
     * Same as the constructor; each call makes a new instance.
     */
    public static Dra create(Injector injector) {
        return new Dra(injector);
    }
}
