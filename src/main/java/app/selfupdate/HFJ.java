package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFJ {
    private final Injector injector;

    public HFJ(Injector injector) {
        this.injector = injector;
    }
}
