package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0x {
    private final Injector injector;

    public G0x(Injector injector) {
        this.injector = injector;
    }

    public static G0x A00(Injector injector) {
        return new G0x(injector);
    }
}
