package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0G {
    private final Injector injector;

    public G0G(Injector injector) {
        this.injector = injector;
    }
}
