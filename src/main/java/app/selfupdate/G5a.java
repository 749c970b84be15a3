package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G5a {
    private final Injector injector;

    public G5a(Injector injector) {
        this.injector = injector;
    }
}
