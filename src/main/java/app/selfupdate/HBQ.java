package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBQ {
    private final Injector injector;

    public HBQ(Injector injector) {
        this.injector = injector;
    }
}
