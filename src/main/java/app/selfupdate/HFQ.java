package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFQ {
    private final Injector injector;

    public HFQ(Injector injector) {
        this.injector = injector;
    }
}
