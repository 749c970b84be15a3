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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private StoryViewerBucketDataController load(String... bucketIds) {
        FetchDataSource source = new FetchDataSource(injector, new DataFetchMetadata("story_tray", 10),
                ImmutableList.copyOf(bucketIds));
        StoryViewerBucketDataController controller = new StoryViewerBucketDataController(injector,
                new StoryBucketLaunchConfig(bucketIds[0], 0, 0, "story_tray"), source);
        source.registerListener(controller.dataSource);
        return controller;
    }

    /**
     * Four buckets fetched at once, more than the pool has threads for waiting fetches; the launch
     * bucket answers last, and the list is shown only when every bucket has answered, in the order
     * asked for.
     */
    @Test
    public void loadedBucketsArePublished() throws Exception {
        server.answerWith(StoryBucketFetcher.QUERY, variables -> {
            if ("bd".equals(variables.get("bucket_id"))) {
                Uninterruptibles.sleepUninterruptibly(300, TimeUnit.MILLISECONDS);
            }
            return "{\"data\":{\"18\":\"" + variables.get("bucket_id") + "\",\""
                    + "story_bucket_type".hashCode() + "\":\"A05\",\"" + "is_eligible_for_display".hashCode() + "\":true,\""
                    + "story_bucket_owner".hashCode() + "\":{\"3355\":\"u2\",\"3373707\":\"Ann\"},\"67\":{\"182\":[{\"111\":"
                    + "{\"3355\":\"s1\",\"242\":\"s1\"}}]}}}";
        });
        StoryViewerBucketDataController controller = load("bd", "be", "bf", "bg");
        await(() -> controller.bucketList.indexById.size() == 4);
        String[] ids = {"bd", "be", "bf", "bg"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i, (int) controller.bucketList.indexById.get(ids[i]));
            assertEquals(ids[i], ((com.facebook.ipc.stories.model.StoryBucket) controller.buckets.get(i)).getId());
        }
    }

    @Test
    public void failedLoadEndsTheOpenLoadEvent() throws Exception {
        server.answer(StoryBucketFetcher.QUERY, "{\"errors\":[{\"message\":\"gone\"}]}");
        FetchLogger logger = (FetchLogger) ServiceLocator.get(41154, injector);
        StoryViewerBucketDataController controller = load("b2");
        await(() -> logger.currentEvent == null);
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
        LoadResultHolder holder = new LoadResultHolder("more", 0);
        controller.buckets = ImmutableList.of(holder);
        RuntimeException error = new RuntimeException("offline");
        controller.dataSource.onDataSourceFailure("load_next_page", error);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(error, holder.error);
        assertEquals(2, holder.state);
        assertNotNull(logger.currentEvent);
    }
}
