package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFM {
    private final Injector injector;

    public HFM(Injector injector) {
        this.injector = injector;
    }

    public static HFM A00(Injector injector) {
        return new HFM(injector);
    }
}
