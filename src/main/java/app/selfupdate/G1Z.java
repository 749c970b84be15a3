package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1Z {
    private final Injector injector;

    public G1Z(Injector injector) {
        this.injector = injector;
    }
}
