package app.selfupdate;

/**
 * The scope the feed's cold start tracker is looked up in (service 32987).
 */
public class ColdStartTrackerHolder {
    public final ScopeState injectionContext;
    public final ScopeState scope;

    public ColdStartTrackerHolder(Injector injector) {
        this.injectionContext = new ScopeState(1, injector);
        this.scope = injectionContext;
    }
}
