package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFH {
    private final Injector injector;

    public HFH(Injector injector) {
        this.injector = injector;
    }
}
