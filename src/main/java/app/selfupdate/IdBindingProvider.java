/*
 * Binding provider that is also InjectLazy, so getLazy and MemoizedProvider.create hand it out as
 * it is rather than wrapping it.
 */
package app.selfupdate;

public final class IdBindingProvider extends BindingProvider implements InjectLazy {
    public final int bindingId;

    private IdBindingProvider(int i, Injector injector) {
        super(injector);
        this.bindingId = i;
    }

    public static IdBindingProvider create(int i, Injector injector) {
        return new IdBindingProvider(i, injector);
    }
}
