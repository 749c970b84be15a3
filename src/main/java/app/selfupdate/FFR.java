package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FFR {
    private final Injector injector;

    public FFR(Injector injector) {
        this.injector = injector;
    }
}
