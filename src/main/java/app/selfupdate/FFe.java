package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FFe {
    private final Injector injector;

    public FFe(Injector injector) {
        this.injector = injector;
    }
}
