/*
 * Wraps one ScopeState created from the injector passed to its constructor.
 */
package app.selfupdate;

public final class DataHolder {
    public ScopeState loader;

    public DataHolder(Injector injector) {
        this.loader = new ScopeState(2, injector);
    }
}
