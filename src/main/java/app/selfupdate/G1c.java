package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1c {
    private final Injector injector;

    public G1c(Injector injector) {
        this.injector = injector;
    }
}
