package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8H {
    private final Injector injector;

    public G8H(Injector injector) {
        this.injector = injector;
    }

    public final G8H A0E = this;
    public final int A03 = 0;
    public final int A04 = 1;

    /** The service this holder resolves for the key. */
    public Object Anm(int key) {
        return ServiceLocator.lookup(-1, key, injector);
    }
}
