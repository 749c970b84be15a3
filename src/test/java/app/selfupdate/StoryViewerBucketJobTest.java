/*
 * Tests StoryViewerBucketDataController fed by a FetchDataSource whose bucket queries a
 * GraphQLStandIn rule answers per request. load() wires the source to the controller's dataSource
 * listener. await() spins the main Looper so that work posted there runs. The tests check three
 * things: a multi-bucket load is published once, complete and in request order; a failed refetch
 * leaves the first load waiting; and load failures either end or keep the FetchLogger's current
 * event.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ipc.stories.model.DataFetchMetadata;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The story viewer's controller loads buckets from the network source, runs its
 * transforms and publishes the list; a failed load marks the open load event failed.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerBucketJobTest {
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles the main Looper and sleeps 10 ms, up to 500 times or about five seconds, returning
     * early once done holds. It never fails by itself, so each caller checks the state afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The launch config opens at the first id, so bucketIds must not be empty. Registering
     * controller.dataSource is what lets fetched buckets reach the controller.
     */
    private StoryViewerBucketDataController load(String... bucketIds) {
        FetchDataSource source = new FetchDataSource(injector, new DataFetchMetadata("story_tray", 10),
                ImmutableList.copyOf(bucketIds));
        StoryViewerBucketDataController controller = new StoryViewerBucketDataController(injector,
                new StoryBucketLaunchConfig(bucketIds[0], 0, 0, "story_tray"), source);
        source.registerListener(controller.dataSource);
        return controller;
    }

    /** The answer with the bucket of the id, owned by u2. */
    private static String bucket(Object id) {
        // Field keys are the hash codes of their names; the owner u2 and the single story s1 are
        // the same for every id.
        return "{\"data\":{\"18\":\"" + id + "\",\""
                + "story_bucket_type".hashCode() + "\":\"A05\",\"" + "is_eligible_for_display".hashCode() + "\":true,\""
                + "story_bucket_owner".hashCode() + "\":{\"3355\":\"u2\",\"3373707\":\"Ann\"},\"67\":{\"182\":[{\"111\":"
                + "{\"3355\":\"s1\",\"242\":\"s1\"}}]}}}";
    }

    /**
     * Four buckets fetched at once, more than the pool has threads for waiting fetches; the launch
     * bucket answers last, and the list is shown only when every bucket has answered, in the order
     * asked for.
     */
    @Test
    public void loadedBucketsArePublished() throws Exception {
        // Only bd is delayed 300 ms, so it answers after the others, yet the list must wait for it
        // and still keep bd at index 0.
        server.answerWith(StoryBucketFetcher.QUERY, variables -> {
            if ("bd".equals(variables.get("bucket_id"))) {
                Uninterruptibles.sleepUninterruptibly(300, TimeUnit.MILLISECONDS);
            }
            return bucket(variables.get("bucket_id"));
        });
        StoryViewerBucketDataController controller = load("bd", "be", "bf", "bg");
        // indexById fills only when the whole list is published, so a size of 4 means every bucket
        // has answered.
        await(() -> controller.bucketList.indexById.size() == 4);
        String[] ids = {"bd", "be", "bf", "bg"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i, (int) controller.bucketList.indexById.get(ids[i]));
            assertEquals(ids[i], ((com.facebook.ipc.stories.model.StoryBucket) controller.buckets.get(i)).getId());
        }
    }

    /**
     * A changed bucket is refetched (with its owner) while the first load still waits for another
     * bucket; the refetch fails, and the list is shown only once the waiting bucket answers.
     */
    @Test
    public void failedRefetchLeavesTheFirstLoadWaiting() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        server.answerWith(StoryBucketFetcher.QUERY, variables -> {
            // A request carrying owner_id is the refetch of a changed bucket and always fails
            // here. bh blocks on the latch until the test releases it.
            if (variables.get("owner_id") != null) {
                return "{\"errors\":[{\"message\":\"gone\"}]}";
            }
            if ("bh".equals(variables.get("bucket_id"))) {
                Uninterruptibles.awaitUninterruptibly(held);
            }
            return bucket(variables.get("bucket_id"));
        });
        // This single-bucket load only supplies a real StoryBucket for onBucketChanged below.
        StoryViewerBucketDataController shown = load("ba");
        await(() -> shown.bucketList.indexById.size() == 1);
        FetchLogger logger = (FetchLogger) ServiceLocator.get(41154, injector);
        StoryViewerBucketDataController controller = load("ba", "bh");
        await(() -> !controller.upstreamSource.isEmpty());
        // Changing bucket 0 while bh is still held starts the refetch with its owner, which fails.
        controller.onBucketChanged(0, (com.facebook.ipc.stories.model.StoryBucket) shown.buckets.get(0), null);
        await(() -> logger.currentEvent == null);
        assertNull(logger.currentEvent);
        // The failed refetch ends the load event but publishes nothing while bh is unanswered.
        assertEquals(0, controller.bucketList.buckets.size());
        // Releasing the latch lets bh answer, and the list then shows ba and bh in the order asked
        // for.
        held.countDown();
        await(() -> controller.bucketList.indexById.size() == 2);
        assertEquals(0, (int) controller.bucketList.indexById.get("ba"));
        assertEquals(1, (int) controller.bucketList.indexById.get("bh"));
    }

    @Test
    public void failedLoadEndsTheOpenLoadEvent() throws Exception {
        server.answer(StoryBucketFetcher.QUERY, "{\"errors\":[{\"message\":\"gone\"}]}");
        FetchLogger logger = (FetchLogger) ServiceLocator.get(41154, injector);
        StoryViewerBucketDataController controller = load("b2");
        await(() -> logger.currentEvent == null);
        // The extra idle makes sure all posted work has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(logger.currentEvent);
        assertEquals(0, controller.bucketList.buckets.size());
    }

    /** A failed next page marks the trailing load-more holder and leaves the load event open. */
    @Test
    public void failedNextPageMarksTheTrailingHolder() {
        FetchLogger logger = (FetchLogger) ServiceLocator.get(41154, injector);
        FetchDataSource source = new FetchDataSource(injector, new DataFetchMetadata("story_tray", 10), ImmutableList.of());
        StoryViewerBucketDataController controller = new StoryViewerBucketDataController(injector,
                new StoryBucketLaunchConfig("b1", 0, 0, "story_tray"), source);
        source.registerListener(controller.dataSource);
        // The holder is made the only, and so the trailing, item in buckets, where the next-page
        // failure looks for it.
        LoadResultHolder holder = new LoadResultHolder("more", 0);
        controller.buckets = ImmutableList.of(holder);
        RuntimeException error = new RuntimeException("offline");
        controller.dataSource.onDataSourceFailure("load_next_page", error);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(error, holder.error);
        // The holder gets the exact error and state 2. The logger's event stays open, unlike after
        // a failed first load.
        assertEquals(2, holder.state);
        assertNotNull(logger.currentEvent);
    }
}
