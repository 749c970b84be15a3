package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBS {
    private final Injector injector;

    public HBS(Injector injector) {
        this.injector = injector;
    }
}
