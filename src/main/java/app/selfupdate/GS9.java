package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GS9 {
    public static GS9 A01;
    private final Injector injector;

    public GS9(Injector injector) {
        this.injector = injector;
    }
}
