package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBZ {
    private final BoundInjectorProvider boundInjectorProvider;

    public HBZ(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
