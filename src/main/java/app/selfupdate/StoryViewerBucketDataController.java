/*
 * Owns the story viewer's bucket list and the transform pipeline applied to each load. The
 * constructor builds the transforms in a fixed order from injected services and experiment gates.
 * The nested BucketDataSource runs loaded lists through those transforms and publishes into
 * buckets and bucketList under lock. Card and bucket callbacks feed back in: inserted cards record
 * bucket ids for the tray prefetch transform, and changed buckets can trigger refetches from the
 * upstream source.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.DataFetchMetadata;
import com.facebook.ipc.stories.model.StoryBucket;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.facebook.ipc.stories.model.StoryCard;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StoryViewerBucketDataController extends BucketCardListener {
    /**
     * Created with this controller so its success and failure handlers publish here. It is built
     * during field initialization, before the constructor body runs.
     */
    public final BucketDataSource dataSource = new BucketDataSource(this);
    public final BucketDataSource2 upstreamSource;
    /**
     * Guards replacing buckets and bucketList together.
     */
    public final Object lock = new Object();
    /**
     * Starts empty, with bucketList wrapping the same empty list, so readers never see null before
     * the first load.
     */
    public ImmutableList buckets = ImmutableList.of();
    public BucketList bucketList = new BucketList(this.buckets);
    public final ImmutableList transforms;
    public final StoryBucketLaunchConfig launchConfig;
    public final AtomicBoolean isFirstLoad = new AtomicBoolean(true);
    public final InjectProvider debugConfigProvider;
    private final InjectProvider viewerStateHolder;
    public final InjectProvider logProvider;
    private final APAProviderShape0S0000000 adsSourceFactory;
    private final APAProviderShape0S0000000 rankingSourceFactory;
    private final APAProviderShape0S0000000 seenSourceFactory;
    private final APAProviderShape0S0000000 traySourceFactory;
    private TrayPrefetchTransform prefetchSource;
    public ScopeState serviceHolder;

    public StoryViewerBucketDataController(Injector injector, StoryBucketLaunchConfig storyBucketLaunchConfig, BucketDataSource2 bucketDataSource2) {
        this.serviceHolder = new ScopeState(9, injector);
        this.debugConfigProvider = ExperimentProvider2.provider(injector);
        this.viewerStateHolder = ModuleBindingProvider.of(11103, injector);
        this.logProvider = ModuleBindingProvider.of(41154, injector);
        this.adsSourceFactory = new APAProviderShape0S0000000(injector, 2093);
        this.rankingSourceFactory = new APAProviderShape0S0000000(injector, 2094);
        this.seenSourceFactory = new APAProviderShape0S0000000(injector, 2095);
        this.traySourceFactory = new APAProviderShape0S0000000(injector, 2097);
        this.launchConfig = storyBucketLaunchConfig;
        this.upstreamSource = bucketDataSource2;
        ((ViewerState) this.viewerStateHolder.get()).current = null;

        // Pipeline order: filter, tray transform, optional tray prefetch, optional ads, ranking,
        // seen, then placeholder last. The placeholder check therefore runs on the output of every
        // other transform.
        ImmutableList.Builder builder = ImmutableList.builder();
        builder.add((TrayBucketFilter) ServiceLocator.get(4, 41104, this.serviceHolder));
        builder.add((TrayBucketTransform) ServiceLocator.get(5, 41103, this.serviceHolder));
        // Tray prefetch is added only for launches from the "story_tray" source with its gate on.
        // prefetchSource stays null otherwise, and onCardInserted checks for that.
        if ("story_tray".equals(this.launchConfig.A0K)
                && ((ExperimentGate) ServiceLocator.get(0, 9875, ((FetchFeatureConfig) ServiceLocator.get(0, 41149, this.serviceHolder)).serviceHolder)).getBoolean(285555199907025L)) {
            // Queried only; the result does not affect the transform list.
            ((ExperimentGate) ServiceLocator.get(0, 9875, ((FetchFeatureConfig) ServiceLocator.get(0, 41149, this.serviceHolder)).serviceHolder)).getBoolean(285555199972562L);
            this.prefetchSource = new TrayPrefetchTransform(this.traySourceFactory, this.launchConfig);
            builder.add(this.prefetchSource);
        }
        // Ads join only when the gate is on and the entry point, derived from the launch source,
        // is eligible. With the gate off, eligibility is never queried and eligibleForAds stays
        // false.
        boolean eligibleForAds = false;
        if (((ExperimentGate) ServiceLocator.get(6, 9875, this.serviceHolder)).getBoolean(285555196499117L)) {
            boolean isEntryPointEligibleForAds = ((AdsEligibility) ServiceLocator.get(7, 9123, this.serviceHolder)).isEntryPointEligibleForAds(this.launchConfig, EntryPointUtil.fromLaunchSource(this.launchConfig.A0K));
            eligibleForAds = true;
            if (!isEntryPointEligibleForAds) {
                eligibleForAds = false;
            }
        }
        if (eligibleForAds) {
            new AdsEntryPoint();
            builder.add(new AdsBucketTransform(this.adsSourceFactory, this.launchConfig));
        }
        // Ranking, seen and placeholder transforms are always added, after any optional ones.
        builder.add(new RankingBucketTransform(this.rankingSourceFactory, this.launchConfig));
        builder.add((SeenBucketTransform) ServiceLocator.get(3, 41110, this.serviceHolder));
        builder.add(new PlaceholderBucketTransform(this.seenSourceFactory, this.launchConfig));
        // The built list is immutable, so the pipeline is fixed for the controller's lifetime.
        this.transforms = (ImmutableList) builder.build();
    }

    /**
     * After the base handling, records each inserted card's bucket id in the tray prefetch
     * transform when the launch source and gate checks pass. The gate is read again here, so if it
     * turned on after construction, prefetchSource is still null and nothing is recorded.
     */
    @Override
    public final void onCardInserted(int bucketIndex, StoryBucket storyBucket, int cardIndex, StoryCard storyCard) {
        super.onCardInserted(bucketIndex, storyBucket, cardIndex, storyCard);
        boolean trayPrefetchEnabled = false;
        if ("story_tray".equals(this.launchConfig.A0K)) {
            if (((ExperimentGate) ServiceLocator.get(0, 9875, ((FetchFeatureConfig) ServiceLocator.get(0, 41149, this.serviceHolder)).serviceHolder)).getBoolean(285555199907025L)) {
                trayPrefetchEnabled = true;
            }
        }
        if (trayPrefetchEnabled) {
            TrayPrefetchTransform trayPrefetchTransform = this.prefetchSource;
            if (trayPrefetchTransform != null) {
                String id = storyBucket.getId();
                trayPrefetchTransform.bucketIds.add(id);
            }
        }
    }

    /**
     * After the base handling, a bucket of type 26 whose error maps to anything but NONE is
     * refetched when upstream is a FetchDataSource. Separately, an upstream that is an
     * AllCardsFetcher is asked for that bucket's cards.
     */
    @Override
    public final void onBucketChanged(int bucketIndex, StoryBucket storyBucket, BucketUpdate bucketUpdate) {
        super.onBucketChanged(bucketIndex, storyBucket, bucketUpdate);
        if (storyBucket.getBucketType() == 26 && ErrorType.from(storyBucket.A0R()) != ErrorType.NONE) {
            String id = storyBucket.getId();
            GraphQLCameraPostTypesEnum cameraPostType = storyBucket.A0A();
            // The owner id stays null for buckets with no owner and is passed to the fetcher
            // factory as is.
            String ownerId = null;
            if (storyBucket.getOwner() != null) {
                ownerId = storyBucket.getOwner().A0B;
            }
            String trackingString = storyBucket.getTrackingString();
            BucketDataSource2 bucketDataSource2 = this.upstreamSource;
            if (bucketDataSource2 instanceof FetchDataSource) {
                FetchDataSource fetchDataSource = (FetchDataSource) bucketDataSource2;
                // Nothing is fetched when the data source is disabled or the bucket id is null or
                // empty.
                if (fetchDataSource.enabled.get() && !StringUtils.isNullOrEmpty(id)) {
                    BucketFetcherFactory bucketFetcherFactory = (BucketFetcherFactory) ServiceLocator.get(6, 41145, fetchDataSource.serviceHolder);
                    Context context = (Context) ServiceLocator.get(4, 41298, fetchDataSource.serviceHolder);
                    DataFetchMetadata dataFetchMetadata = fetchDataSource.fetchMetadata;
                    // The fetcher is built for this one bucket from its id, owner, camera post
                    // type and two fields of the source's fetch metadata.
                    BucketFetcher fetcher = bucketFetcherFactory.create(context, id, ownerId, cameraPostType, dataFetchMetadata.A02, dataFetchMetadata.A05);
                    FetchTask fetchTask = new FetchTask(fetchDataSource, id, fetcher, trackingString);
                    // With the gate on, a call made on the renderer's thread hands the fetch to an
                    // executor instead of running it there. On any other thread, or with the gate
                    // off, the task runs inline on the caller.
                    if (((ExperimentGate) ServiceLocator.get(0, 9875, ((ExperimentProvider2) fetchDataSource.experimentProvider.get()).serviceHolder)).getBoolean(286040528000693L)) {
                        ScopeState scopeState = fetchDataSource.serviceHolder;
                        if (((BatchPinRenderer) ServiceLocator.get(2, 24946, scopeState)).isCurrentThread()) {
                            ((ExecutorService) ServiceLocator.get(3, 34274, scopeState)).execute(fetchTask);
                        } else {
                            fetchTask.run();
                        }
                    } else {
                        fetchTask.run();
                    }
                }
            }
        }
        // Independent of the error refetch above, every bucket change is forwarded when upstream
        // can fetch all cards.
        BucketDataSource2 upstream = this.upstreamSource;
        if (upstream instanceof AllCardsFetcher) {
            ((AllCardsFetcher) upstream).fetchAllCardsForBucket(storyBucket.A08());
        }
    }

}
