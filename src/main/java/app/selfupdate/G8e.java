package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8e {
    private final Injector injector;

    public G8e(Injector injector) {
        this.injector = injector;
    }
}
