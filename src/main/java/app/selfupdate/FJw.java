package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJw {
    private final Injector injector;

    public FJw(Injector injector) {
        this.injector = injector;
    }
}
