/*
 * Built once per request from the network controller: it takes the controller's scope and
 * callbacks, looks up its services in that scope and starts a fresh tracker at INITIAL.
 */
package app.selfupdate;

/**
 * What an ads channel request's subscriber works with: the feed's callbacks, the config and flags
 * edges are built with, the request's tracker, and what parsing, processing and caching need.
 */
public final class RequestState {
    public final ScopeState scope;
    public final FeedStoryCallbacks callbacks;
    public final FeedConfig config;
    public final EdgeFlags flags;
    public final RequestTracker tracker = new RequestTracker();
    public final ParseRequestContext parseContext;
    public final FeedResultProcessor resultProcessor;
    public final ExperimentHolder gate;
    public final CacheCoordinator cacheCoordinator;

    public RequestState(FreshFeedNetworkController controller) {
        this.scope = controller.injectionContext;
        this.callbacks = controller.callbacks;
        // One gatekeeper store is shared by the config, the edge flags and the experiment holder,
        // so all three read the same gates.
        GatekeeperStore store = (GatekeeperStore) ServiceLocator.get(0, 9875, scope);
        this.config = new FeedConfig(controller.feedType, "ads_channel", store);
        this.flags = new EdgeFlags(store);
        this.parseContext = new ParseRequestContext((Clock2) ServiceLocator.get(1, 33585, scope));
        this.resultProcessor = new FeedResultProcessor((HiddenStoriesStore) ServiceLocator.get(2, 41075, scope));
        this.gate = new ExperimentHolder(store);
        // The cache coordinator is given the controller's injector, not the scope used for the
        // lookups above.
        this.cacheCoordinator = new CacheCoordinator(controller.injector);
    }
}
