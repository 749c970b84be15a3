package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G68 {
    private final Injector injector;

    public G68(Injector injector) {
        this.injector = injector;
    }

    public static G68 A01(Injector injector) {
        return new G68(injector);
    }
}
