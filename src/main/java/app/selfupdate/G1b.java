package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1b {
    private final Injector injector;

    public G1b(Injector injector) {
        this.injector = injector;
    }
}
