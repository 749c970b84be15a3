package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSa {
    public static GSa A04;
    private final Injector injector;

    public GSa(Injector injector) {
        this.injector = injector;
    }
}
