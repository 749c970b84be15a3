package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBa {
    private final BoundInjectorProvider boundInjectorProvider;

    public HBa(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
