/*
 * registerListener has to run first: it stores the listener, seeds the unanswered set from the id
 * list and queues one FetchTask per id on the executor from the service locator. Each task gets
 * this source as its sink, and results come back through onBucketFetched and onBucketFetchFailed,
 * which may run on several executor threads at once. For that reason the bucket list and the
 * unanswered set are touched only while holding the list's lock. fetchAllCardsForBucket reuses the
 * same task path with a fetcher built from a known bucket, and isEmpty and getCursorOffset read
 * the same list under the lock.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.ipc.stories.model.DataFetchMetadata;
import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The network source of the story viewer's buckets: once a data source listens, it fetches each
 * bucket of its id list (in the background, one fetch per bucket through the bucket fetcher
 * factory) and hands the listener the list, in the order of its ids, once every bucket asked for
 * has answered or failed; a refetched bucket replaces the one with its id and is handed on at once.
 * A failed fetch is reported to the listener; a failed refetch leaves the first load waiting.
 */
public final class FetchDataSource implements BucketDataSource2, AllCardsFetcher, FetchedBucketSink {
    /**
     * Only fetchAllCardsForBucket checks this gate; the first load in registerListener ignores it.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final ScopeState serviceHolder;
    public final DataFetchMetadata fetchMetadata;
    public final InjectProvider experimentProvider;
    /**
     * Fixes both which buckets the first load fetches and their order, since onBucketFetched sorts
     * by each id's index here.
     */
    private final ImmutableList<String> bucketIds;
    /**
     * Kept in bucketIds order; its monitor also guards unanswered and every publish.
     */
    private final List<StoryBucket> buckets = new ArrayList<>();
    /** The ids asked for whose buckets have neither answered nor failed yet; guarded by the list. */
    private final Set<String> unanswered = new HashSet<>();
    /**
     * Volatile because callbacks read it from executor threads; while it is null, results and
     * failures are not passed on.
     */
    private volatile BucketDataSourceBase listener;

    public FetchDataSource(Injector injector, DataFetchMetadata fetchMetadata, ImmutableList<String> bucketIds) {
        this.serviceHolder = new ScopeState(8, injector);
        this.experimentProvider = ExperimentProvider2.provider(injector);
        this.fetchMetadata = fetchMetadata;
        this.bucketIds = bucketIds;
    }

    @Override
    public void registerListener(BucketDataSourceBase dataSource) {
        this.listener = dataSource;
        synchronized (buckets) {
            // Seeded before any task starts, so an early answer cannot empty the set and publish a
            // partial list. An empty id list queues nothing and never publishes. A duplicate id is
            // a single entry here, and its second answer finds the first bucket and counts as a
            // refetch.
            unanswered.addAll(bucketIds);
        }
        ((FetchLogger) ServiceLocator.get(41154, serviceHolder)).startEvent("load_buckets");
        for (String id : bucketIds) {
            ExecutorService executor = (ExecutorService) ServiceLocator.get(3, 34274, serviceHolder);
            // Fetchers for the first load are built without a model, so owner id and bucket type
            // are null.
            executor.execute(new FetchTask(this, id, fetcher(id, null), null));
        }
    }

    private BucketFetcher fetcher(String id, BucketModel model) {
        BucketFetcherFactory factory = (BucketFetcherFactory) ServiceLocator.get(6, 41145, serviceHolder);
        Context context = (Context) ServiceLocator.get(4, 41298, serviceHolder);
        // Both kinds of fetch pass the metadata's A02 and A05 unchanged; only a known model adds
        // its owner id and type.
        return factory.create(context, id, model == null ? null : BucketUtils.getOwnerId(model),
                model == null ? null : model.getBucketType(), fetchMetadata.A02, fetchMetadata.A05);
    }

    /** Fetches the bucket again with all its cards. */
    @Override
    public void fetchAllCardsForBucket(BucketModel bucket) {
        // A disabled source or a null bucket or id drops the request silently. If the id is
        // already in the list, the result replaces it as a refetch; otherwise it is added like a
        // first-load answer.
        if (enabled.get() && bucket != null && bucket.getId() != null) {
            ExecutorService executor = (ExecutorService) ServiceLocator.get(3, 34274, serviceHolder);
            executor.execute(new FetchTask(this, bucket.getId(), fetcher(bucket.getId(), bucket), null));
        }
    }

    /**
     * A fetched bucket: it takes the place of the bucket with its id (a refetch, published at once
     * with that reason), or joins the others at its id's place (a plain load, published with the
     * last answer).
     */
    @Override
    public void onBucketFetched(StoryBucket bucket) {
        boolean refetch = false;
        // Published under the lock, so fetches that end at once publish their lists in order.
        synchronized (buckets) {
            // The loop does not stop at the first match, so every entry with this id is replaced.
            for (int i = 0; i < buckets.size(); i++) {
                if (buckets.get(i).getId().equals(bucket.getId())) {
                    buckets.set(i, bucket);
                    refetch = true;
                }
            }
            if (!refetch) {
                buckets.add(bucket);
                // Example: ids [a,b,c] with answers c then a leave [a,c] until b arrives. An id
                // missing from bucketIds has index -1 and sorts first.
                buckets.sort(Comparator.comparingInt(fetched -> bucketIds.indexOf(fetched.getId())));
                unanswered.remove(bucket.getId());
            }
            // A refetch publishes at once, even while first-load buckets are missing. A plain
            // answer waits for the last one: with ids [a,b], a alone publishes nothing, and b then
            // publishes [a,b].
            if (refetch || unanswered.isEmpty()) {
                publish(refetch);
            }
        }
    }

    private void publish(boolean refetch) {
        // Read once, so the null check and the call use the same listener.
        BucketDataSourceBase target = listener;
        if (target != null) {
            // The listener receives a copy, so later edits to the list never reach it; a null
            // reason marks the first load.
            target.onDataSourceSuccess(new BucketLoadRequest(refetch ? "bucket_refetch" : null),
                    ImmutableList.copyOf(buckets));
        }
    }

    /**
     * A failed fetch is reported; when it was the last bucket asked for to answer, the buckets
     * fetched are published.
     */
    @Override
    public void onBucketFetchFailed(String id, Throwable error) {
        BucketDataSourceBase target = listener;
        if (target != null) {
            // Reported outside the lock for every failure, refetches included.
            target.onDataSourceFailure("load_bucket", error);
        }
        synchronized (buckets) {
            // remove is false for an id that is not waiting, so a failed refetch never publishes.
            // If every bucket failed, the list is empty and only the failure reports go out.
            // Example: ids [a,b], a fetched and b failed: the failure is reported, then [a] is
            // published.
            if (unanswered.remove(id) && unanswered.isEmpty() && !buckets.isEmpty()) {
                publish(false);
            }
        }
    }

    @Override
    public boolean isNetworkBacked() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        synchronized (buckets) {
            return buckets.isEmpty();
        }
    }

    /** Where the next page of buckets starts: the number loaded. */
    @Override
    public long getCursorOffset() {
        synchronized (buckets) {
            // Refetched buckets replace their entries, so a refetch does not move the offset.
            return buckets.size();
        }
    }
}
