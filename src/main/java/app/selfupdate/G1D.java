package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1D {
    public G1D(Injector injector) {
    }
}
