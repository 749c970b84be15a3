package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HvF {
    public static HvF A08;
    private final Injector injector;

    public HvF(Injector injector) {
        this.injector = injector;
    }
}
