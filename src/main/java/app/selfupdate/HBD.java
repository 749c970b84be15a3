package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBD {
    private final Injector injector;

    public HBD(Injector injector) {
        this.injector = injector;
    }
}
