package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HxQ {
    public static InjectionState A09;
    private final Injector injector;
    private final A2t a2t;
    private final BoundInjectorProvider boundInjectorProvider;

    public HxQ(Injector injector, A2t a2t, BoundInjectorProvider boundInjectorProvider) {
        this.injector = injector;
        this.a2t = a2t;
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
