package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G6y {
    private final Injector injector;

    public G6y(Injector injector) {
        this.injector = injector;
    }
}
