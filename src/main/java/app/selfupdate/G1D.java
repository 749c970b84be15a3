package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1D {
    private final Injector injector;

    public G1D(Injector injector) {
        this.injector = injector;
    }
}
