package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Go6 {
    private final Injector injector;

    public Go6(Injector injector) {
        this.injector = injector;
    }
}
