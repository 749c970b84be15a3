package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2E {
    private final Injector injector;

    public G2E(Injector injector) {
        this.injector = injector;
    }
}
