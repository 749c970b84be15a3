package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBO {
    private final BoundInjectorProvider boundInjectorProvider;

    public HBO(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
