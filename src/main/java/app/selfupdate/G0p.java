package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0p {
    public static G0p A04;
    private final Injector injector;

    public G0p(Injector injector) {
        this.injector = injector;
    }
}
