package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HB7 {
    private final BoundInjectorProvider boundInjectorProvider;

    public HB7(BoundInjectorProvider boundInjectorProvider) {
        this.boundInjectorProvider = boundInjectorProvider;
    }
}
