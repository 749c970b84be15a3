/*
 * Holds a ScopeState built from the given Injector, in a field that stays reassignable afterwards.
 */
package app.selfupdate;

public final class SourceHolder {
    public ScopeState pipeline;

    public SourceHolder(Injector resourceInjector) {
        this.pipeline = new ScopeState(2, resourceInjector);
    }
}
