package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1S {
    private final Injector injector;

    public G1S(Injector injector) {
        this.injector = injector;
    }
}
