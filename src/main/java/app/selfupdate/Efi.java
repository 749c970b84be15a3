/*
 * Only keeps the injector; A00 is a factory that just calls the constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Efi {
    private final Injector injector;

    public Efi(Injector injector) {
        this.injector = injector;
    }

    public static Efi A00(Injector injector) {
        return new Efi(injector);
    }
}
