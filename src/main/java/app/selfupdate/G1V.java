package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1V {
    private final Injector injector;

    public G1V(Injector injector) {
        this.injector = injector;
    }
}
