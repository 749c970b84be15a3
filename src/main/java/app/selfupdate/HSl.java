package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HSl {
    public static HSl A01;
    private final Injector injector;

    public HSl(Injector injector) {
        this.injector = injector;
    }
}
