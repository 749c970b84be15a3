/*
 * Singleton subscriber that registers itself with the event dispatcher when built. For event type
 * 84 it tells the download completion tracker about completed and not-requested items, and it
 * ignores all other download states.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class FeedDownloadListener implements ServiceEventSubscriber {
    public static volatile FeedDownloadListener instance;
    public ScopeState scope;

    public final void registerEventTypes(EventTypeSet eventTypes) {
        // This event type is the one onEvent checks again before casting the event.
        eventTypes.add(84);
    }

    public final void onEvent(ServiceEvent event) {
        if (event.getEventType() == 84) {
            DownloadStateEvent downloadEvent = (DownloadStateEvent) event;
            // The two checks are independent ifs, but a status has one state, so at most one
            // tracker call runs.
            if (downloadEvent.status.state == DownloadState.DOWNLOAD_COMPLETED) {
                ((DownloadCompletionTracker) InjectorLookup.getScoped(1, 26634, this.scope)).markCompleted(downloadEvent.itemId);
            }
            if (downloadEvent.status.state == DownloadState.DOWNLOAD_NOT_REQUESTED) {
                ((DownloadCompletionTracker) InjectorLookup.getScoped(1, 26634, this.scope)).markNotRequested(downloadEvent.itemId);
            }
        }
    }

    public FeedDownloadListener(Injector injector, ServiceEventDispatcher serviceEventDispatcher) {
        // The scope is set before registering, so it is in place for any event delivered
        // afterwards.
        this.scope = new ScopeState(4, injector);
        serviceEventDispatcher.register(this);
    }
}
