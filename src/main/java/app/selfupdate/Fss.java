package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fss {
    private final Injector injector;

    public Fss(Injector injector) {
        this.injector = injector;
    }
}
