package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBY {
    private final BoundInjectorProvider boundInjectorProvider;

    public HBY(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
