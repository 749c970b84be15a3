/*
 * Builds a scope from the injector for its base holder and exposes that same scope as
 * injectionContext.
 */
package app.selfupdate;

/**
 * The scope the feed's cold start tracker is looked up in (service 32987).
 */
public class ColdStartTrackerHolder extends FeedSessionHolder {
    public final ScopeState injectionContext;

    public ColdStartTrackerHolder(Injector injector) {
        super(new ScopeState(1, injector));
        this.injectionContext = scope;
    }
}
