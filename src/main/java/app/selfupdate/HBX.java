package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBX {
    private final BoundInjectorProvider boundInjectorProvider;

    public HBX(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
