package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HF9 {
    private final Injector injector;

    public HF9(Injector injector) {
        this.injector = injector;
    }
}
