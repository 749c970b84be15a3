package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FZz {
    private final Injector injector;
    private final Fa3 fa3;

    public FZz(Injector injector, Fa3 fa3) {
        this.injector = injector;
        this.fa3 = fa3;
    }
}
