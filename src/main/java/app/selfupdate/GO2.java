package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GO2 {
    private final Injector injector;

    public GO2(Injector injector) {
        this.injector = injector;
    }
}
