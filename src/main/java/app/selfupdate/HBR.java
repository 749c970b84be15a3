package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBR {
    private final Injector injector;

    public HBR(Injector injector) {
        this.injector = injector;
    }
}
