package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFj {
    public static HFj A02;
    private final Injector injector;

    public HFj(Injector injector) {
        this.injector = injector;
    }
}
