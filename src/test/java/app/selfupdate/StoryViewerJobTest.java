/*
 * Covers the story viewer from fetching a bucket to building its cards, the placeholder put first
 * when the launch target is missing, and the optimistic copy of a bucket that adds stories still
 * being posted. Fetches go through a BucketFetcher built by the factory the ServiceLocator
 * returns, and results are handed to a Sink from the fetch threads. The other tests build models
 * straight from JSON with GraphQLServiceProvider. OptimisticStoryBuckets and OptimisticBucketStore
 * carry the rules for merging posted stories, resolving their upload state and retry behaviour,
 * and removing a bucket's stories.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.audience.snacks.model.RegularStoryBucket;
import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.StoryBucket;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.facebook.ipc.stories.model.StoryCard;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The story viewer fetches a bucket from the GraphQL stand-in and shows its stories as
 * cards, puts a placeholder first when the launch target is missing, and shows the stories just
 * posted in an optimistic copy of a bucket.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerJobTest {
    /**
     * Like the other keys, these are the String hash codes of the field names.
     */
    private static final int HIDDEN = "is_hidden".hashCode();
    private static final int UPLOAD_STATE = "upload_state".hashCode();
    private static final int CREATION_TIME = "creation_time".hashCode();

    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds one story edge with creation time 7. content adds a nested content object, and the
     * upload state is added only when one is given.
     */
    private static String edge(String id, boolean hidden, boolean content, String uploadState) {
        return "{\"111\":{\"3355\":\"" + id + "\",\"242\":\"" + id + "\",\"" + CREATION_TIME + "\":7,\"1483\":{\"496\":\"m\"}"
                + (content ? ",\"954925063\":{\"3355\":\"c\"}" : "") + ",\"" + HIDDEN + "\":" + hidden
                + (uploadState == null ? "" : ",\"" + UPLOAD_STATE + "\":\"" + uploadState + "\"") + "}}";
    }

    /** Takes what a bucket fetcher delivers, as the viewer's fetch data source does. */
    private static final class Sink implements FetchedBucketSink {
        final List<Object> delivered = new ArrayList<>();

        /**
         * Both callbacks are synchronized and call notifyAll, so a test thread waiting in await
         * wakes as soon as a result lands.
         */
        @Override
        public synchronized void onBucketFetched(StoryBucket bucket) {
            delivered.add(bucket);
            notifyAll();
        }

        @Override
        public synchronized void onBucketFetchFailed(String id, Throwable error) {
            delivered.add(error);
            notifyAll();
        }

        /**
         * Waits in 100 ms steps until count results have arrived or ten seconds have passed; wait
         * releases the monitor so the fetch thread can deliver meanwhile. On timeout it returns
         * silently, so the following get fails instead.
         */
        synchronized void await(int count) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (delivered.size() < count && System.currentTimeMillis() < end) {
                wait(100);
            }
        }
    }

    @Test
    public void fetchedBucketShowsItsShowableStoriesAsCards() throws Exception {
        server.answer(StoryBucketFetcher.QUERY, "{\"data\":{\"18\":\"b1\",\"41\":\"rank-1\",\"" + "story_bucket_owner".hashCode()
                + "\":{\"3355\":\"u2\",\"3373707\":\"Ann\"},\"67\":{\"182\":[" + edge("s1", false, true, null) + ","
                + edge("s2", true, true, null) + "," + edge("s3", false, false, "PUBLISHING") + "]}}}");
        BucketFetcherFactory factory = (BucketFetcherFactory) ServiceLocator.get(41145, injector);
        BucketFetcher fetcher = factory.create((Context) ServiceLocator.get(41298, injector), "b1", "u2",
                GraphQLCameraPostTypesEnum.A05, "story_tray", 10);
        Sink sink = new Sink();
        // The tracking string given to fetch becomes the bucket's tracking string.
        fetcher.fetch(sink, "b1", "track-1");
        sink.await(1);

        RegularStoryBucket bucket = (RegularStoryBucket) sink.delivered.get(0);
        assertEquals("b1", bucket.getId());
        assertEquals("track-1", bucket.getTrackingString());
        assertEquals("Ann", bucket.getOwner().name);
        List<String> cards = new ArrayList<>();
        for (StoryCard card : bucket.getStories()) {
            cards.add(card.getId());
        }
        // The hidden s2 gets no card, while s3 is shown without a content object and keeps its
        // PUBLISHING state.
        assertEquals(ImmutableList.of("s1", "s3"), cards);
        assertEquals(GraphQLOptimisticUploadState.PUBLISHING, bucket.getStories().get(1).getUploadState());
        // The unseen count is 3, counting all three edges, the hidden one too.
        assertEquals(3, bucket.getUnseenCount());
        assertTrue(server.lastRequest().contains("\"bucket_id\":\"b1\""));

        // An error answer reaches the sink as an exception through onBucketFetchFailed.
        server.answer(StoryBucketFetcher.QUERY, "{\"errors\":[{\"message\":\"gone\"}]}");
        fetcher.fetch(sink, "b2", null);
        sink.await(2);
        assertTrue(sink.delivered.get(1) instanceof Exception);
    }

    @Test
    public void placeholderLeadsWhileTheLaunchTargetIsMissing() throws Exception {
        StoryBucketLaunchConfig launch = new StoryBucketLaunchConfig("b9", 5, 0, "story_tray");
        // The launch config targets b9, which is missing from the list handed in.
        PlaceholderBucketTransform transform = new PlaceholderBucketTransform(new APAProviderShape0S0000000(injector, 2095), launch);
        RegularStoryBucket b1 = new RegularStoryBucketFactory(injector).create(bucket("b1"));
        ImmutableList first = transform.insertPlaceholder(ImmutableList.of(b1), true);
        assertEquals(2, first.size());
        StoryBucket placeholder = (StoryBucket) first.get(0);
        assertEquals(ErrorType.BUCKET_NOT_FOUND, ErrorType.from(placeholder.A0R()));
        // A second call reuses the same placeholder instance rather than making a new one.
        assertSame(placeholder, transform.insertPlaceholder(ImmutableList.of(b1), true).get(0));

        RegularStoryBucket b9 = new RegularStoryBucketFactory(injector).create(bucket("b9"));
        ImmutableList found = ImmutableList.of(b1, b9);
        // Once b9 is present the very same list comes back, with no placeholder.
        assertSame(found, transform.insertPlaceholder(found, true));
    }

    private static BucketModel bucket(String id) throws Exception {
        return GraphQLServiceProvider.get().deserializeTreeFromByteBuffer(ByteBuffer.wrap(("{\"18\":\"" + id + "\"}")
                .getBytes(StandardCharsets.UTF_8)), BucketModelTree.class, 0);
    }

    private static StoryBuilderFactory story(String id, String state, long time) throws Exception {
        // A story model keeps its creation time both in creation_time and in the field its
        // builder-side reader uses (767170141), which orders optimistic stories.
        String json = "{\"3355\":\"" + id + "\",\"" + UPLOAD_STATE + "\":\"" + state + "\",\"" + CREATION_TIME + "\":" + time
                + ",\"767170141\":" + time + "}";
        return GraphQLServiceProvider.get().deserializeTreeFromByteBuffer(ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)),
                StoryBuilderFactory.class, 332405866);
    }

    @Test
    public void optimisticCopyKeepsServerStoriesAndAddsThePostedOnes() throws Exception {
        // s1 was posted in session sess-1 and s2 in another session.
        String json = "{\"18\":\"b1\",\"67\":{\"182\":[{\"111\":{\"3355\":\"s1\",\"" + "session_id".hashCode() + "\":\"sess-1\"}},"
                + "{\"111\":{\"3355\":\"s2\",\"" + "session_id".hashCode() + "\":\"other\"}}]}}";
        BucketModel server = GraphQLServiceProvider.get().deserializeTreeFromByteBuffer(
                ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)), BucketModelTree.class, 0);
        OptimisticStoryBuckets optimistic = (OptimisticStoryBuckets) ServiceLocator.get(41096, injector);
        // opt-1 is publishing at time 5 and opt-2 is waiting for a server refresh at time 9.
        // sess-1 is the session whose server story they displace.
        BucketModel copy = optimistic.applyOptimisticUpdates(server,
                ImmutableList.of(story("opt-1", "PUBLISHING", 5), story("opt-2", "PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH", 9)),
                ImmutableSet.of("sess-1"));

        assertEquals("b1", copy.getId());
        // The copy keeps the bucket id b1, and its upload state PUBLISHING comes from the posted
        // stories, since the server stories carry none.
        assertEquals(GraphQLOptimisticUploadState.PUBLISHING, copy.getUploadState());
        // The story posted in sess-1 gives way to the optimistic ones: s2, opt-1, opt-2.
        assertEquals(3, copy.getStoryConnection().A5X(1));
        // opt-2, with the later creation time, 9 against 5, becomes the thread story.
        assertEquals("opt-2", copy.getThreadStory().AA9(18));
        // With no optimistic stories the server bucket itself is returned, not a copy.
        assertSame(server, optimistic.applyOptimisticUpdates(server, ImmutableList.of(), ImmutableSet.of()));
    }

    @Test
    public void uploadStateAndRetryRulesOfOptimisticStories() throws Exception {
        // A failed story outweighs one waiting to publish. With no stories the state is
        // PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH and the retry behaviour is unset.
        assertEquals(GraphQLOptimisticUploadState.PUBLISHING_FAILED, OptimisticStoryBuckets.resolveUploadState(
                ImmutableList.of(story("a", "PUBLISHING_FAILED", 1), story("b", "CREATED_WAITING_FOR_PUBLISH", 2))));
        assertEquals(GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH,
                OptimisticStoryBuckets.resolveUploadState(ImmutableList.of()));
        assertEquals(com.facebook.graphql.enums.GraphQLOptimisticRetryBehavior.UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
                OptimisticStoryBuckets.resolveRetryBehavior(ImmutableList.of(), GraphQLOptimisticUploadState.PUBLISHING));

        OptimisticBucketStore store = new OptimisticBucketStore();
        com.facebook.composer.publish.api.model.OptimisticBucketData mine =
                new com.facebook.composer.publish.api.model.OptimisticBucketData("uri", "me", "Me");
        // For A04 the stories come from bucketStoriesA under the entry whose id is me, and
        // removing them also drops that entry.
        store.bucketStoriesA.put(mine, new ArrayList<>(ImmutableList.of(story("a", "PUBLISHING", 1))));
        assertEquals(1, OptimisticStoryBuckets.removeBucketStories("me", GraphQLCameraPostTypesEnum.A04, store).size());
        assertTrue(store.bucketStoriesA.isEmpty());
        // For A09 they come from pendingStories, with latestBucket set to the bucket of me.
        store.latestBucket = mine;
        store.pendingStories = ImmutableList.of(story("p", "PUBLISHING", 1));
        assertEquals(1, OptimisticStoryBuckets.removeBucketStories("me", GraphQLCameraPostTypesEnum.A09, store).size());
        // The second call finds nothing, so the first removal cleared the pending stories.
        assertTrue(OptimisticStoryBuckets.removeBucketStories("me", GraphQLCameraPostTypesEnum.A09, store).isEmpty());
    }
}
