/*
 * Bundles an injector-backed service scope with a module binding provider; both are built at
 * construction.
 */
package app.selfupdate;

public final class FetchServiceHolder {
    public ScopeState serviceHolder;
    public final InjectProvider provider;

    public FetchServiceHolder(Injector injector) {
        this.serviceHolder = new ScopeState(2, injector);
        this.provider = ModuleBindingProvider.of(17653, injector);
    }
}
