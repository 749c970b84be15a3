package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FSt {
    private final Injector injector;
    private final E4N e4N;

    public FSt(Injector injector, E4N e4N) {
        this.injector = injector;
        this.e4N = e4N;
    }
}
