package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GS8 {
    private final Injector injector;

    public GS8(Injector injector) {
        this.injector = injector;
    }
}
