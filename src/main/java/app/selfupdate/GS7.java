package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GS7 {
    private final Injector injector;

    public GS7(Injector injector) {
        this.injector = injector;
    }
}
