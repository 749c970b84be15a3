package app.selfupdate;

/**
 * Holds a binding id beside the base binding's injector.
 */
public final class BoundInjectorProvider extends BindingBase {
    public final int bindingId;

    private BoundInjectorProvider(int i, Injector injector) {
        super(injector);
        this.bindingId = i;
    }

    public static BoundInjectorProvider create(int i, Injector injector) {
        return new BoundInjectorProvider(i, injector);
    }
}
