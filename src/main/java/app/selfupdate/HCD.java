package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCD {
    private final Injector injector;

    public HCD(Injector injector) {
        this.injector = injector;
    }
}
