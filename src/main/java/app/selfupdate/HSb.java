package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HSb {
    public static HSb A0D;
    private final Injector injector;

    public HSb(Injector injector) {
        this.injector = injector;
    }
}
