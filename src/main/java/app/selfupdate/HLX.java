package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HLX {
    public static HLX A01;
    private final Injector injector;

    public HLX(Injector injector) {
        this.injector = injector;
    }
}
