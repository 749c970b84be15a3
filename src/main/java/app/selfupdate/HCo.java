package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCo {
    private final Injector injector;

    public HCo(Injector injector) {
        this.injector = injector;
    }
}
