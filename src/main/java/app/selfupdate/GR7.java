package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GR7 {
    private final Injector injector;

    public GR7(Injector injector) {
        this.injector = injector;
    }
}
