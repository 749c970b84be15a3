package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G3a {
    private final Injector injector;

    public G3a(Injector injector) {
        this.injector = injector;
    }
}
