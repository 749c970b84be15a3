/*
 * Keeps one manager per application injector, and in it one loader per feed type, made on first
 * request. Only the news feed type is supported. getLoader and loaderFor return the same cached
 * NewsFeedLoader. newRanker assembles a FreshFeedStoryRanker from services of the given injector.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's feed loaders, one per feed type, made on first use.
 */
public final class FeedDataLoaderManager implements FeedLoaderFactory {
    private static FeedDataLoaderManager instance;

    private final Injector injector;
    private final Map<FeedType, StateMachineFeedDataLoader> loaders = new HashMap<>();

    public FeedDataLoaderManager(Injector injector) {
        this.injector = injector;
    }

    /** The application's manager, made on first use. */
    public static FeedDataLoaderManager getInstance(Injector injector) {
        Injector application = injector.getApplicationInjector();
        synchronized (FeedDataLoaderManager.class) {
            // A different application injector replaces the manager, dropping its cached loaders.
            // The whole check runs under the class lock.
            if (instance == null || instance.injector != application) {
                instance = new FeedDataLoaderManager(application);
            }
            return instance;
        }
    }

    public synchronized StateMachineFeedDataLoader getLoader(FeedType feedType) {
        // Any other feed type, including null, throws rather than getting a loader.
        if (!FeedType.NEWS_FEED.equals(feedType)) {
            throw new IllegalArgumentException("No loader for feed type " + feedType);
        }
        StateMachineFeedDataLoader loader = loaders.get(feedType);
        // getLoader is synchronized, so concurrent first calls still create only one loader per
        // manager.
        if (loader == null) {
            // Its stories are ranked in its coordinator's story collection: it is given no ranker.
            loader = new NewsFeedLoader(null);
            loaders.put(feedType, loader);
        }
        return loader;
    }

    @Override
    public FeedLoader loaderFor(FeedType feedType) {
        return getLoader(feedType);
    }

    /** A fresh-feed ranker on the injector's config, clock and ad predictors. */
    static FreshFeedStoryRanker newRanker(Injector injector) {
        // Each call builds a new ranker with new ad predictors. The third argument delays its
        // lookup until it is called.
        return new FreshFeedStoryRanker(
                (FeedPerfContext) ServiceLocator.lookup(-1, 41293, injector),
                (ExperimentParams) ServiceLocator.lookup(-1, 41548, injector),
                () -> ServiceLocator.lookup(-1, 9850, injector),
                new APAProviderShape0S0000000(injector, RerankState.KIND),
                (Clock2) ServiceLocator.lookup(-1, 33585, injector),
                new FeedAdCtrPredictor(injector),
                new FeedAdCvrPredictor(injector));
    }
}
