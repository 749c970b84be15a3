package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSg {
    public static GSg A05;
    private final Injector injector;

    public GSg(Injector injector) {
        this.injector = injector;
    }
}
