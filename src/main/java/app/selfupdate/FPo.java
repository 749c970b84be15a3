package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FPo {
    private final Injector injector;

    public FPo(Injector injector) {
        this.injector = injector;
    }
}
