package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gke {
    public static Gke A01;
    private final Injector injector;

    public Gke(Injector injector) {
        this.injector = injector;
    }
}
