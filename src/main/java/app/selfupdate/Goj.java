package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Goj {
    private final Injector injector;

    public Goj(Injector injector) {
        this.injector = injector;
    }
}
