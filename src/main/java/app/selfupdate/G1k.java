package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1k {
    public static G1k A05;
    private final Injector injector;

    public G1k(Injector injector) {
        this.injector = injector;
    }
}
