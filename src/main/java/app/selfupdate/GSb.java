package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSb {
    public static GSb A04;
    private final Injector injector;

    public GSb(Injector injector) {
        this.injector = injector;
    }
}
