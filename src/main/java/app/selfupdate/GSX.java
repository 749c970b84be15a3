package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSX {
    public static GSX A06;
    private final Injector injector;

    public GSX(Injector injector) {
        this.injector = injector;
    }
}
