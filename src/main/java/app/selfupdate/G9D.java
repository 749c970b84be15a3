package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G9D {
    private final Injector injector;

    public G9D(Injector injector) {
        this.injector = injector;
    }
}
