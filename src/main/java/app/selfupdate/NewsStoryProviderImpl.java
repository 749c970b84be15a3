/*
 * A factory for SponsoredTracker. Each create call looks up the clock (33585) and the feed logger
 * (41610) through the stored injector and returns a new tracker built from them.
 */
package app.selfupdate;

/** Makes the session tracker of a sponsored story collection, on the app's clock. */
public final class NewsStoryProviderImpl implements NewsStoryProvider {
    private final Injector injector;

    public NewsStoryProviderImpl(Injector injector) {
        this.injector = injector;
    }

    public SponsoredTracker create() {
        return new SponsoredTracker((Clock2) ServiceLocator.lookup(-1, 33585, injector),
                (FeedLogger) ServiceLocator.lookup(-1, 41610, injector));
    }
}
