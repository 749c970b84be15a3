package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2p {
    private final Injector injector;

    public G2p(Injector injector) {
        this.injector = injector;
    }

    public static G2p A00(Injector injector) {
        return new G2p(injector);
    }
}
