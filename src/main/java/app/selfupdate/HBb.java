package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBb {
    private final BoundInjectorProvider boundInjectorProvider;

    public HBb(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
