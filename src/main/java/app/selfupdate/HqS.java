package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HqS {
    private final Injector injector;

    public HqS(Injector injector) {
        this.injector = injector;
    }
}
