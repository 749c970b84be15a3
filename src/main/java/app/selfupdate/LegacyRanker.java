/*
 * Both interfaces are served by one ranker made at construction; sort runs the same rerank and
 * discards the int it returns.
 */
package app.selfupdate;

import java.util.List;

/**
 * The app's shared feed ranker (service 41296), for the lists no collection ranker orders: it
 * ranks, and sorts, through one fresh-feed ranker.
 */
public class LegacyRanker implements StoryRanker, ListSorter {
    private final StoryRanker ranker;

    public LegacyRanker(Injector injector) {
        this.ranker = FeedDataLoaderManager.newRanker(injector);
    }

    @Override
    public int rerank(List edges, int position) {
        return ranker.rerank(edges, position);
    }

    @Override
    public void sort(List edges, int position) {
        ranker.rerank(edges, position);
    }
}
