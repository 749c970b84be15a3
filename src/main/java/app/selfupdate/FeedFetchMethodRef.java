package app.selfupdate;

/**
 * The fetch method a feed request's result is parsed with, got when the result arrives: the news
 * feed method (service 41602) of the application.
 */
public final class FeedFetchMethodRef {
    public static final FeedFetchMethodRef NEWS_FEED = new FeedFetchMethodRef(41602);

    public final LazyProvider provider;

    private FeedFetchMethodRef(int serviceId) {
        // The lookup runs each time the provider is called, not when NEWS_FEED is created, so the
        // service is resolved against ServiceLocator.current() at that moment.
        this.provider = () -> {
            BaseFetchMethod method = (BaseFetchMethod) ServiceLocator.lookup(-1, serviceId, ServiceLocator.current());
            // The cast turns the buildResult reference into a FeedFetchMethod.
            return (FeedFetchMethod) method::buildResult;
        };
    }
}
