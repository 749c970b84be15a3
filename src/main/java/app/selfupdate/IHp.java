package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IHp {
    private final Injector injector;

    public IHp(Injector injector) {
        this.injector = injector;
    }
}
