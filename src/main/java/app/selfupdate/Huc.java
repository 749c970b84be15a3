package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Huc {
    private final Injector injector;

    public Huc(Injector injector) {
        this.injector = injector;
    }
}
