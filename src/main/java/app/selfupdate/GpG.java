package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpG {
    private final Injector injector;

    public GpG(Injector injector) {
        this.injector = injector;
    }
}
