package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2E {
    public G2E(Injector injector) {
    }
}
