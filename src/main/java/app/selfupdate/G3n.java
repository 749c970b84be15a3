package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G3n {
    public static G3n A0G;
    private final Injector injector;

    public G3n(Injector injector) {
        this.injector = injector;
    }
}
