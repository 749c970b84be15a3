package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0I {
    private final Injector injector;

    public G0I(Injector injector) {
        this.injector = injector;
    }

    public static G0I A00(Injector injector) {
        return new G0I(injector);
    }
}
