package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FDY {
    private final Injector injector;

    public FDY(Injector injector) {
        this.injector = injector;
    }
}
