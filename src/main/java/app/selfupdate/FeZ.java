package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FeZ {
    private final Injector injector;

    public FeZ(Injector injector) {
        this.injector = injector;
    }
}
