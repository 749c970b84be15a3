package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HHn {
    private final Injector injector;

    public HHn(Injector injector) {
        this.injector = injector;
    }
}
