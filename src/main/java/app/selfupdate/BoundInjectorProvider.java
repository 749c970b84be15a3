/*
 * Holds a binding id and, on get, looks the value up through ServiceLocator with slot -1 and the
 * injector kept by BindingBase; create and of both just build a new instance.
 */
package app.selfupdate;

public final class BoundInjectorProvider extends BindingBase {
    public final int bindingId;

    private BoundInjectorProvider(int i, Injector injector) {
        super(injector);
        this.bindingId = i;
    }

    public static BoundInjectorProvider create(int i, Injector injector) {
        return new BoundInjectorProvider(i, injector);
    }

    public static BoundInjectorProvider of(int i, Injector injector) {
        return create(i, injector);
    }

    /** The value bound to the id, looked up through the injector. */
    @Override
    public Object get() {
        return ServiceLocator.lookup(-1, bindingId, injector);
    }
}
