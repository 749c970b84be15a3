package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8K {
    private final Injector injector;

    public G8K(Injector injector) {
        this.injector = injector;
    }
}
