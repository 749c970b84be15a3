package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fzl {
    private final Injector injector;

    public Fzl(Injector injector) {
        this.injector = injector;
    }
}
