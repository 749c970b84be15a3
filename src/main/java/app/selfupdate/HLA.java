package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HLA {
    private final Injector injector;

    public HLA(Injector injector) {
        this.injector = injector;
    }
}
