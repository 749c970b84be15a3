package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HlH {
    public static HlH A08;
    private final Injector injector;

    public HlH(Injector injector) {
        this.injector = injector;
    }
}
