package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G4n {
    public static G4n A02;
    private final Injector injector;

    public G4n(Injector injector) {
        this.injector = injector;
    }
}
