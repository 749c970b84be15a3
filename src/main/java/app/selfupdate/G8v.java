package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8v {
    private final Injector injector;

    public G8v(Injector injector) {
        this.injector = injector;
    }
}
