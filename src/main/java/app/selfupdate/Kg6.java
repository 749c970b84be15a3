package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kg6 {
    private final Injector injector;

    public Kg6(Injector injector) {
        this.injector = injector;
    }
}
