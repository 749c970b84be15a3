package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GKm {
    public static GKm A04;
    private final Injector injector;

    public GKm(Injector injector) {
        this.injector = injector;
    }
}
