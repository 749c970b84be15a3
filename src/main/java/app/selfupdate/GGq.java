package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGq {
    private final Injector injector;

    public GGq(Injector injector) {
        this.injector = injector;
    }
}
