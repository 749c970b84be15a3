package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFF {
    private final Injector injector;

    public HFF(Injector injector) {
        this.injector = injector;
    }
}
