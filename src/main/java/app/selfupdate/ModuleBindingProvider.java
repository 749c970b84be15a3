/*
 * Binding provider that is not InjectLazy, so getLazy wraps it in a MemoizedProvider; create and
 * of both build a new instance with the id.
 */
package app.selfupdate;

public final class ModuleBindingProvider extends BindingProvider {
    public final int bindingId;

    private ModuleBindingProvider(int i, Injector injector) {
        super(injector);
        this.bindingId = i;
    }

    public static ModuleBindingProvider create(int i, Injector injector) {
        return new ModuleBindingProvider(i, injector);
    }

    public static ModuleBindingProvider of(int i, Injector injector) {
        return create(i, injector);
    }
}
