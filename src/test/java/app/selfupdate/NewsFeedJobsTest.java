/*
 * Runs the news feed end to end against a GraphQL server rule. Each test tells the server what
 * query 359 answers, gets the main feed's loader from the injector and loads it. It then waits on
 * the main looper until the stories appear. The page helpers build a page's JSON with one edge per
 * story id and optional ad and creation-time fields. Most field keys are the string hash codes of
 * field names. The tests follow the stories from the network into the database, the ranked story
 * collection and the edge cache. They also check the stories come back from storage when the
 * network is gone, and finally check the ad signal store.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news feed's jobs from the application's start: loading pages from the GraphQL stand-in into
 * the feed database and the loader, and reading them back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobsTest {
    private Application app;
    private ServiceLocator injector;
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
    }

    private static String key(String name) {
        // A field key is the decimal string of the name's hashCode; "id" gives "3355".
        return String.valueOf(name.hashCode());
    }

    /** A news feed page (query 359) with one edge per story id. */
    static String page(String... ids) throws Exception {
        return pageWithAd(null, ids);
    }

    /** A news feed page whose story of the id ad is a sponsored one. */
    static String pageWithAd(String ad, String... ids) throws Exception {
        return pageOf(ad, Map.of(), ids);
    }

    /** A news feed page whose stories were created at the given times. */
    static String pageCreatedAt(Map<String, Long> creationTimes, String... ids) throws Exception {
        return pageOf(null, creationTimes, ids);
    }

    private static String pageOf(String ad, Map<String, Long> creationTimes, String... ids) throws Exception {
        List<Object> edges = new ArrayList<>();
        for (String id : ids) {
            // LinkedHashMap keeps the fields in insertion order in the written JSON.
            Map<String, Object> node = new LinkedHashMap<>();
            node.put(key("id"), id);
            node.put(key("story_id"), id);
            node.put(key("cache_id"), "cache-" + id);
            // creation_time is written only for ids in the map; the others carry none.
            if (creationTimes.containsKey(id)) {
                node.put(key("creation_time"), creationTimes.get(id));
            }
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put(key("node"), node);
            // Cursor, dedup key and sort key all derive from the id, so "b" gives cursor-b,
            // dedup-b and sort-b, which the tests compare against.
            edge.put(key("cursor"), "cursor-" + id);
            edge.put(key("dedup_key"), "dedup-" + id);
            edge.put(key("sort_key"), "sort-" + id);
            // Only the edge whose id equals ad gets is_ad and a category; id.equals(null) is
            // false, so page marks none.
            if (id.equals(ad)) {
                edge.put(key("is_ad"), true);
                edge.put(key("category"), "A08");
            }
            edges.add(edge);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        // The page info takes the first and last edges' cursors, so ids must not be empty or
        // ids[0] throws.
        pageInfo.put("36", "cursor-" + ids[0]);
        pageInfo.put("8", "cursor-" + ids[ids.length - 1]);
        pageInfo.put("4", true);
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("107", edges);
        feed.put("3", pageInfo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key("news_feed"), feed);
        // Serialised with Jackson as an object whose data field maps the news_feed key to the
        // feed.
        return new ObjectMapper().writeValueAsString(Map.of("data", data));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 checks, idling the main looper and sleeping 10 ms before each retry, so about
        // five seconds at most.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, then the assertion fails if the condition never held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static TreeSet<String> keys(List<ClientFeedUnitEdge> stories) {
        // A TreeSet sorts the keys and drops duplicates, for comparing content without order;
        // shown keeps the order instead.
        TreeSet<String> keys = new TreeSet<>();
        for (ClientFeedUnitEdge story : stories) {
            keys.add(story.getDedupKey());
        }
        return keys;
    }

    /** The dedup keys of the stories in the order they are shown. */
    private static List<String> shown(List<ClientFeedUnitEdge> stories) {
        List<String> keys = new ArrayList<>();
        for (ClientFeedUnitEdge story : stories) {
            keys.add(story.getDedupKey());
        }
        return keys;
    }

    private NewsFeedLoader loader() {
        return (NewsFeedLoader) ((FeedLoaderFactory) injector.getInstance(FeedLoaderFactory.class, injector))
                .loaderFor(FeedType.MAIN_FEED);
    }

    @Test
    public void loadsTheFeedThenTheNextPageIntoTheDatabase() throws Exception {
        server.answer("359", page("b", "a"));
        NewsFeedLoader loader = loader();
        loader.load();
        // Without creation times, the stories show in the server's order, b then a.
        await(() -> loader.getStories().size() == 2);
        assertEquals(List.of("dedup-b", "dedup-a"), shown(loader.getStories()));

        server.answer("359", page("c"));
        // A tail load event asks for the next page, which the server now answers with c; c is
        // appended after b and a.
        loader.stateMachine.dispatch(new TailLoadEvent(true));
        await(() -> loader.getStories().size() == 3);
        assertEquals(List.of("dedup-b", "dedup-a", "dedup-c"), shown(loader.getStories()));
        // The database read for NEWS_FEED holds all three stories, compared as a set so their
        // stored order isn't checked.
        ImmutableList stored = FeedDbStore.getInstance(injector).loadFromDb(FeedType.NEWS_FEED, 0, true, true, 0);
        assertEquals(new TreeSet<>(List.of("dedup-a", "dedup-b", "dedup-c")), keys(stored));
    }

    @Test
    public void theStoriesShowRankedNewestFirstWhateverTheServersOrder() throws Exception {
        // n2 was created at 300 and n1 at 100; the server sends n1 first, yet n2 shows first.
        server.answer("359", pageCreatedAt(Map.of("n1", 100L, "n2", 300L), "n1", "n2"));
        NewsFeedLoader loader = loader();
        loader.load();
        await(() -> loader.getStories().size() == 2);
        assertEquals(List.of("dedup-n2", "dedup-n1"), shown(loader.getStories()));
    }

    @Test
    public void aHeadLoadGoesThroughTheCoordinatorsStoryCollection() throws Exception {
        server.answer("359", page("b", "c", "a"));
        NewsFeedLoader loader = loader();
        loader.load();
        await(() -> loader.getStories().size() == 3);

        // The stories were ranked in the fresh feed's collection and shown in its order.
        FeedStoryManager stories = loader.coordinator.getStoryManager();
        List<String> shown = new ArrayList<>();
        for (ClientFeedUnitEdge story : loader.getStories()) {
            shown.add(story.getDedupKey());
        }
        List<String> ranked = new ArrayList<>();
        for (Object story : stories.rankedStories()) {
            ranked.add(((ClientFeedUnitEdge) story).getDedupKey());
        }
        assertEquals(ranked, shown);

        // The page's gaps were cleared and one kept after its last story, where the next page goes.
        List<String> gaps = new ArrayList<>();
        // Each item of the store's order list is a StoryInfo, whose cursor and gap flag are read.
        for (Object item : FeedStoryManager.getStore(stories).order.orderList.items) {
            gaps.add(((StoryInfo) item).cursor + "=" + ((StoryInfo) item).gap);
        }
        // Only the last story, a, keeps a gap after it.
        assertEquals(List.of("cursor-b=false", "cursor-c=false", "cursor-a=true"), gaps);

        // Each story is in the edge cache.
        FeedCacheEdgeRecorder cache = FreshFeedStoryCollection.getStoryCache(stories.storyCollection);
        for (String cursor : List.of("cursor-a", "cursor-b", "cursor-c")) {
            // getPosition gives -1 for a cursor never recorded, as the edge cache test below
            // shows, so a value of 0 or more means cached.
            assertTrue(cache.getPosition(cursor) >= 0);
        }
    }

    @Test
    public void aSponsoredStoryTakesItsPlaceInTheEdgeCacheAmongTheStories() throws Exception {
        // The edge cache orders the stories by sort key: c, bz, b, a; the ad takes place 1.
        server.answer("359", pageWithAd("bz", "b", "c", "a", "bz"));
        NewsFeedLoader loader = loader();
        loader.load();
        await(() -> loader.getStories().size() == 4);
        List<String> shown = new ArrayList<>();
        for (ClientFeedUnitEdge story : loader.getStories()) {
            shown.add(story.getDedupKey() + (story.isSponsored() ? " (ad)" : ""));
        }
        // bz is still at index 1 in the shown order, though the others show as b, c, a rather than
        // in sort key order.
        assertEquals(List.of("dedup-b", "dedup-bz (ad)", "dedup-c", "dedup-a"), shown);
    }

    @Test
    public void aRefreshShowsTheNewStoriesWithThoseCollectedBefore() throws Exception {
        // The refreshed story is the newest: it shows first, ranked among those collected before.
        Map<String, Long> created = Map.of("a", 200L, "b", 100L, "c", 300L);
        server.answer("359", pageCreatedAt(created, "a", "b"));
        NewsFeedLoader loader = loader();
        loader.load();
        await(() -> loader.getStories().size() == 2);
        // Waits until the state machine is IDLE, so the refresh starts after the first load has
        // finished.
        await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);

        server.answer("359", pageCreatedAt(created, "c"));
        loader.refresh();
        await(() -> loader.getStories().size() == 3);
        // The refresh page holds only c; a and b stay and rank after it by creation time.
        assertEquals(List.of("dedup-c", "dedup-a", "dedup-b"), shown(loader.getStories()));
    }

    @Test
    public void storiesStoredAsEdgeTreesLeaveNoPendingFiles() throws Exception {
        // A config value, set by its numeric key for this test only; the finally block unsets it
        // so other tests run without it.
        AppConfigStore.getInstance().set(285696929568156L, true);
        try {
            server.answer("359", page("b", "a"));
            NewsFeedLoader loader = loader();
            loader.load();
            await(() -> loader.getStories().size() == 2);
            FeedDbStore dbStore = FeedDbStore.getInstance(injector);
            // Read under the list's own lock; the assertion message prints any paths left pending.
            synchronized (dbStore.pendingFilePaths) {
                assertTrue(dbStore.pendingFilePaths.toString(), dbStore.pendingFilePaths.isEmpty());
            }
        } finally {
            AppConfigStore.getInstance().unset(285696929568156L);
        }
    }

    @Test
    public void storedStoriesShowAtTheNextStartWhenTheNetworkIsGone() throws Exception {
        server.answer("359", pageCreatedAt(Map.of("a", 100L, "b", 200L), "a", "b"));
        NewsFeedLoader loader = loader();
        loader.load();
        await(() -> loader.getStories().size() == 2);
        ((FeedDataLoaderHandler) injector.getInstance(FeedDataLoaderHandler.class, injector)).clearFeedUnitCollection(0);
        await(() -> loader.getStories().isEmpty());
        // The loader is torn down: its coordinator and story collection go.
        loader.stateMachine.dispatch(new TearDownEvent());

        // As at the next start: the network is gone and the stored feed is loaded in the background.
        server.stop();
        NewsFeedServices.preloadStoredFeed(injector);
        FullCacheStore preloaded = (FullCacheStore) ServiceLocator.lookup(-1, 34163, injector);
        // The load waits until the full cache entry's ready flag is set, so the preloaded feed is
        // available to it.
        await(() -> preloaded.getEntry(AbrState.FULL_CACHE).ready.get());
        loader.load();
        await(() -> loader.getStories().size() == 2);
        // b was created at 200 and a at 100, so b shows first.
        assertEquals(List.of("dedup-b", "dedup-a"), shown(loader.getStories()));
    }

    /** An edge of the feed with the given cursor, dedup key and server sort key. */
    private static ClientFeedUnitEdge edge(String cursor, String dedupKey, String sortKey) {
        com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000 builder =
                com.facebook.graphql.model.GraphQLFeedUnitEdge.A00();
        builder.A0x(new com.facebook.graphql.model.GraphQLStory(com.facebook.graphql.model.GraphQLStory.TYPE_TAG, new LinkedHashMap<>()));
        builder.A1D(cursor, 1);
        builder.A1D(sortKey, 10);
        // The dedup key is set under its name's hash code, the same kind of key the page JSON
        // uses.
        builder.setValueField("dedup_key".hashCode(), dedupKey);
        return builder.A0i();
    }

    @Test
    public void theEdgeCacheKeepsStoriesBySortKeyAndMarksRepeatsInvalid() {
        StoryCacheFactory factory = (StoryCacheFactory) ServiceLocator.lookup(-1, 41654, injector);
        // The recorder works over the edge cache store taken from the story cache factory's scope.
        FeedCacheEdgeRecorder recorder = new FeedCacheEdgeRecorder((EdgeCacheStore) ServiceLocator.lookup(-1, 41621, factory.scope));
        recorder.recordEdge(edge("c1", "d1", "100"), 0);
        recorder.recordEdge(edge("c2", "d2", "200"), 0);
        // Positions follow sort keys from high to low: c2 with 200 is at 0, c1 with 100 at 1.
        assertEquals(0, recorder.getPosition("c2"));
        assertEquals(1, recorder.getPosition("c1"));
        assertTrue(recorder.isCached("c1"));
        // A cursor never recorded has position -1.
        assertEquals(-1, recorder.getPosition("c3"));

        // The same story under a newer sort key replaces its entry, no longer valid as seen before.
        recorder.recordEdge(edge("c3", "d1", "300"), 1);
        // c3 carries d1, c1's dedup key, with the higher sort key 300, so it takes position 0 and
        // is not reported as cached.
        assertEquals(0, recorder.getPosition("c3"));
        assertEquals(false, recorder.isCached("c3"));
        // lastFeedUnitId holds the cursor of the edge recorded last.
        assertEquals("c3", recorder.lastFeedUnitId);
    }

    @Test
    public void adSignalsAreStoredAndDeleted() throws Exception {
        // The ads database's change monitor is one per process, built from the first application
        // that asked for it: drop the one an earlier test's application built.
        AdsDbChangeMonitor.instance = null;
        AdSignalManager manager = (AdSignalManager) ServiceLocator.lookup(-1, 41607, injector);
        AdsDbHandler database = AdsDbHandler.get(injector);
        // The signal reaches the database asynchronously, so the test polls until signal 1 for
        // page-1 is read back.
        AdSignalManager.recordSignal(manager, "page-1", 1);
        await(() -> database.readAll().stream().anyMatch(signal -> signal.pageId.equals("page-1") && signal.signal == 1));
        // The stored ad reaches the signal cache: the page's last-seen time is kept.
        AdSignalCache cache = (AdSignalCache) ServiceLocator.lookup(-1, 41608, injector);
        // The signal cache gets a last-seen time for the page once the stored signal reaches it.
        await(() -> cache.getLastSeen("page-1") > 0);
        AdSignalManager.recordSignal(manager, "page-1", 2);
        // Recording signal 2 for the same page deletes its stored signals, leaving the database
        // empty.
        await(() -> database.readAll().isEmpty());
    }
}
