package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GkZ {
    public static GkZ A04;
    private final Injector injector;

    public GkZ(Injector injector) {
        this.injector = injector;
    }
}
