package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0t {
    private final Injector injector;

    public G0t(Injector injector) {
        this.injector = injector;
    }
}
