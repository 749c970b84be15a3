package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class DxI {
    private final Injector injector;

    public DxI(Injector injector) {
        this.injector = injector;
    }
}
