package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0u {
    public static StoreInstance A03;

    public G0u(Injector injector) {
    }
}
