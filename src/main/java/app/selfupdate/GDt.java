package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GDt {
    private final Injector injector;

    public GDt(Injector injector) {
        this.injector = injector;
    }
}
