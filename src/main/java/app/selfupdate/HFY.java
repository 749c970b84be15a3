package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFY {
    private final Injector injector;

    public HFY(Injector injector) {
        this.injector = injector;
    }
}
