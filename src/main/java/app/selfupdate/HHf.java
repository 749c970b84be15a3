package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HHf {
    private final Injector injector;

    public HHf(Injector injector) {
        this.injector = injector;
    }
}
