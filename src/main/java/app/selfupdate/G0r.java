package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0r {
    private final Injector injector;

    public G0r(Injector injector) {
        this.injector = injector;
    }
}
