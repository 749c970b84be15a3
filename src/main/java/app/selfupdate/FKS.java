package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FKS {
    public static FKS A03;
    private final Injector injector;

    public FKS(Injector injector) {
        this.injector = injector;
    }
}
