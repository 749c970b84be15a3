package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HVM {
    private final Injector injector;

    public HVM(Injector injector) {
        this.injector = injector;
    }
}
