package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FAU {
    private final Injector injector;

    public FAU(Injector injector) {
        this.injector = injector;
    }

    public static FAU A00(Injector injector) {
        return new FAU(injector);
    }
}
