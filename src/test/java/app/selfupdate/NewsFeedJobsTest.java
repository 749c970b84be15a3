package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * The news feed's jobs from the application's start: loading pages from the GraphQL stand-in into
 * the feed database and the loader, and reading them back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobsTest {
    private Application app;
    private ServiceLocator injector;
    private GraphQLServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    private static String key(String name) {
        return String.valueOf(name.hashCode());
    }

    /** A news feed page (query 359) with one edge per story id. */
    static String page(String... ids) throws Exception {
        List<Object> edges = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> node = new LinkedHashMap<>();
            node.put(key("id"), id);
            node.put(key("story_id"), id);
            node.put(key("cache_id"), "cache-" + id);
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put(key("node"), node);
            edge.put(key("cursor"), "cursor-" + id);
            edge.put(key("dedup_key"), "dedup-" + id);
            edge.put(key("sort_key"), "sort-" + id);
            edges.add(edge);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("36", "cursor-" + ids[0]);
        pageInfo.put("8", "cursor-" + ids[ids.length - 1]);
        pageInfo.put("4", true);
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("107", edges);
        feed.put("3", pageInfo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key("news_feed"), feed);
        return new ObjectMapper().writeValueAsString(Map.of("data", data));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static TreeSet<String> keys(List<ClientFeedUnitEdge> stories) {
        TreeSet<String> keys = new TreeSet<>();
        for (ClientFeedUnitEdge story : stories) {
            keys.add(story.getDedupKey());
        }
        return keys;
    }

    @Test
    public void loadsTheFeedThenTheNextPageIntoTheDatabase() throws Exception {
        server.answer("359", page("a", "b"));
        NewsFeedLoader loader = (NewsFeedLoader) ((FeedLoaderFactory) injector.getInstance(FeedLoaderFactory.class, injector))
                .loaderFor(FeedType.MAIN_FEED);
        loader.load();
        await(() -> loader.getStories().size() == 2);
        assertEquals(new TreeSet<>(List.of("dedup-a", "dedup-b")), keys(loader.getStories()));

        server.answer("359", page("c"));
        loader.stateMachine.dispatch(new TailLoadEvent(true));
        await(() -> loader.getStories().size() == 3);
        ImmutableList stored = FeedDbStore.getInstance(injector).loadFromDb(FeedType.NEWS_FEED, 0, true, true, 0);
        assertEquals(new TreeSet<>(List.of("dedup-a", "dedup-b", "dedup-c")), keys(stored));
    }
}
