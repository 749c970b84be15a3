package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2O {
    private final Injector injector;

    public G2O(Injector injector) {
        this.injector = injector;
    }
}
