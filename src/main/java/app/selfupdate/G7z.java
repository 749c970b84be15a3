package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G7z {
    private final Injector injector;

    public G7z(Injector injector) {
        this.injector = injector;
    }
}
