package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IGe {
    private final Injector injector;

    public IGe(Injector injector) {
        this.injector = injector;
    }
}
