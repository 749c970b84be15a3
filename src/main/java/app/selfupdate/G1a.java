package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1a {
    private final Injector injector;

    public G1a(Injector injector) {
        this.injector = injector;
    }
}
