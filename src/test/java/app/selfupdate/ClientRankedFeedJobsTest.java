/*
 * Tests the client-ranked feed loader against a GraphQL server rule that answers the feed query
 * with pages built by page(). Each test gets a loader from the injector and starts a head, tail or
 * preload step. It then waits, through NewsFeedJobsTest.await, until the stories shown, the
 * loader's state or the stored stories reach the expected value. Stories are ranked by score into
 * what is shown, pooled when there are more than a batch holds, and stored for a later loader. The
 * tests also cover the request variables the loader sends and its answers to failure, teardown and
 * a delete mutation.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.api.feedtype.FeedType;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client-ranked feed loader's jobs from the application's start: a page from the GraphQL
 * stand-in ranked into the screen's list, and the stories it stored shown again by a later loader.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientRankedFeedJobsTest {
    private ServiceLocator injector;
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
    }

    /**
     * Response fields are keyed by the decimal hash code of their name, as the model reads them.
     */
    private static String key(String name) {
        return String.valueOf(name.hashCode());
    }

    /** A page of the group feed: one edge per "id:score" or "id:score:category", after the cursor. */
    static String page(String cursor, String... stories) throws Exception {
        List<Object> edges = new ArrayList<>();
        for (String story : stories) {
            String[] idScore = story.split(":");
            Map<String, Object> node = new LinkedHashMap<>();
            node.put(key("id"), idScore[0]);
            // The third part, when given, is the story's category, under its own fixed key.
            if (idScore.length > 2) {
                node.put("50511102", idScore[2]);
            }
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put(key("node"), node);
            edge.put(key("ranking_score"), Double.parseDouble(idScore[1]));
            edges.add(edge);
        }
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("96356950", edges);
        // The page info carries a true flag and the end cursor the loader sends as "after" for the
        // next page.
        feed.put("126", Map.of("115", true, "167", cursor));
        return new ObjectMapper().writeValueAsString(Map.of("data", Map.of("571", Map.of("268", feed))));
    }

    private StoryDataLoader loader() {
        return (StoryDataLoader) injector.getInstance(StoryDataLoader.class, injector);
    }

    /**
     * Reads the keys of the visible stories, in the order they are shown.
     */
    private static List<String> shown(StoryDataLoader loader) {
        List<String> ids = new ArrayList<>();
        for (Object edge : loader.emitter.collection.visibleStories.get()) {
            ids.add(AdPositionHelper.storyKey((GSTModelShape1S0000000) edge));
        }
        return ids;
    }

    @Test
    public void aHeadLoadShowsTheNetworkPageRankedByScore() throws Exception {
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c1", "s1:0.2", "s2:0.9", "s3:0.5"));
        StoryDataLoader loader = loader();
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 3);
        // Scores 0.2, 0.9 and 0.5 are shown highest first, and the page's cursor becomes the
        // network controller's end cursor.
        assertEquals(List.of("s2", "s3", "s1"), shown(loader));
        assertEquals("c1", loader.networkController.endCursor.get());
    }

    @Test
    public void savedRecentViewsGoUpWithTheHeadLoadAndLeaveOnceSent() throws Exception {
        FbSharedPreferences prefs = (FbSharedPreferences) ServiceLocator.getInstance(0, 34166, injector);
        // Two saved recent views are written under the views root key extended by "0", where the
        // loader reads them for the head request.
        prefs.edit().putString((PrefKey) ((PrefKeyPath) VpvPrefKeys.ROOT).extend("0"),
                "[{\"key\":\"v8\",\"id\":\"v8\"},{\"key\":\"v9\",\"id\":\"v9\"}]").commit();
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c1", "s1:0.2"));
        StoryDataLoader loader = loader();
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 1);
        String request = server.lastRequest();
        assertTrue(request, request.contains("recent_vpvs_v2") && request.contains("v8") && request.contains("v9"));
        // After the request carries the views, the saved views are removed from the store.
        NewsFeedJobsTest.await(() -> loader.crfCoordinator.latestPage.cache.store.size() == 0);
    }

    @Test
    public void storedStoriesAreShownByTheNextLoader() throws Exception {
        // Stories of category A08 are shown but never stored.
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c1", "s1:0.2", "s2:0.9", "x1:0.4:A08"));
        StoryDataLoader first = loader();
        first.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(first).size() == 3);

        // A later loader: its preload gets only a new story from the network; the head load that
        // follows is served from storage, with the stories the first loader stored (not x1).
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c2", "s3:0.5"));
        StoryDataLoader next = loader();
        next.doPreload();
        NewsFeedJobsTest.await(() -> shown(next).equals(List.of("s3")));
        NewsFeedJobsTest.await(() -> next.stateMachine.currentKey == LoaderState.PRELOADING_COMPLETED);
        next.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(next).size() == 3);
        // s3 came from the preload and stays first; the stored s2 (0.9) and s1 (0.2) follow by
        // score, and x1 is absent as it was never stored.
        assertEquals(List.of("s3", "s2", "s1"), shown(next));
    }

    @Test
    public void aTailLoadSendsThePooledStoriesThenFetchesThePageAfterTheCursor() throws Exception {
        String[] firstPage = new String[12];
        for (int i = 0; i < 12; i++) {
            // Scores fall from 0.9 by 0.01 per story, so s0 to s11 rank in index order.
            firstPage[i] = "s" + i + ":" + (0.9 - i * 0.01);
        }
        List<Object> afterCursors = new ArrayList<>();
        // Records each request's "after" variable: with none it answers the first page with cursor
        // c1, otherwise a page with only t1.
        server.answerWith(ClientRankedFeedServices.CRF_QUERY_ID, variables -> {
            afterCursors.add(variables.get("after"));
            try {
                return variables.get("after") == null ? page("c1", firstPage) : page("c2", "t1:0.1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        StoryDataLoader loader = loader();
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        // The first batch holds the configured number of stories; the rest stay pooled.
        NewsFeedJobsTest.await(() -> shown(loader).size() == 10);
        NewsFeedJobsTest.await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);

        // The pooled stories come first; the pool then runs low, so the next page is fetched after
        // the cursor and kept for the following tail load.
        loader.doTailLoad(FetchCause.TAIL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 12);
        NewsFeedJobsTest.await(() -> afterCursors.size() == 2);
        // The second request carried c1, the cursor of the first page.
        assertEquals("c1", afterCursors.get(1));
        NewsFeedJobsTest.await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);
        loader.doTailLoad(FetchCause.TAIL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 13);
        // The prefetched t1 comes last, after all twelve first-page stories.
        assertEquals("t1", shown(loader).get(12));
    }

    @Test
    public void aPullToRefreshReplacesTheShownStories() throws Exception {
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c1", "s1:0.2", "s2:0.9"));
        StoryDataLoader loader = loader();
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 2);
        NewsFeedJobsTest.await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);

        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c2", "r1:0.5"));
        loader.doHeadLoad(FetchCause.PULL_TO_REFRESH);
        // A pull to refresh shows only the new page's stories, not them added to the old ones.
        NewsFeedJobsTest.await(() -> shown(loader).equals(List.of("r1")));
    }

    @Test
    public void aFailedFetchAnswersTheWaitingLoaderWithNoStories() throws Exception {
        // No answer is registered for the query, so the network fetch fails.
        StoryDataLoader loader = loader();
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> "fail".equals(loader.perfLogger.values.get("crf_network_fetch_result")));
        // The worker answers the loader with an empty batch, which ends the head load.
        NewsFeedJobsTest.await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);
        assertEquals(List.of(), shown(loader));
    }

    @Test
    public void aTornDownLoaderEmptiesTheScreenAndStopsItsNetwork() throws Exception {
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, page("c1", "s1:0.2"));
        StoryDataLoader loader = loader();
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 1);
        NewsFeedJobsTest.await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);

        // Teardown resets the loader to its initial state, empties the shown list and moves the
        // network to its teardown state.
        loader.tearDown();
        NewsFeedJobsTest.await(() -> loader.networkController.networkState == NetworkState.TEAR_DOWN);
        NewsFeedJobsTest.await(() -> shown(loader).isEmpty());
        assertEquals(LoaderState.INITIAL, loader.stateMachine.currentKey);
    }

    @Test
    public void aDeleteMutationRemovesTheStoryFromThePoolsAndTheStorage() throws Exception {
        String[] firstPage = new String[12];
        for (int i = 0; i < 12; i++) {
            firstPage[i] = "s" + i + ":" + (0.9 - i * 0.01);
        }
        server.answerWith(ClientRankedFeedServices.CRF_QUERY_ID, variables -> {
            try {
                // Later pages are empty, so the tail load below shows only what was already
                // pooled.
                return variables.get("after") == null ? page("c1", firstPage) : page("c2");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        MutationHandler handler = (MutationHandler) injector.getInstance(MutationHandler.class, injector);
        // The loader is taken from the mutation handler, so the mutation acts on the same pools
        // that this loader feeds.
        StoryDataLoader loader = ((CRFMutationHandler) handler).crfOwner.loader;
        loader.doHeadLoad(FetchCause.NORMAL_FETCH);
        NewsFeedJobsTest.await(() -> shown(loader).size() == 10);
        NewsFeedJobsTest.await(() -> loader.stateMachine.currentKey == LoaderState.IDLE);
        CrfStoryStore store = new CrfStoryStore(RuntimeEnvironment.getApplication());
        // Waiting until s10 is stored ensures that the deletion below has a stored copy to remove.
        NewsFeedJobsTest.await(() -> stored(store).contains("s10"));

        // s10 waits in the pool; deleting it takes it out of the pool and the storage.
        PoolEntry pool = (PoolEntry) loader.coordinator.workerController.storyPools.poolContainers.get(0);
        StoryPool storyPool = (StoryPool) ServiceLocator.get(0, 41670, pool.poolContainerRef);
        handler.applyMutation(storyPool.stories.get("s10").edge);
        NewsFeedJobsTest.await(() -> !storyPool.stories.containsKey("s10"));
        NewsFeedJobsTest.await(() -> !stored(store).contains("s10"));
        assertEquals(true, stored(store).contains("s11"));

        // The next tail load sends the pooled stories that are left.
        loader.doTailLoad(FetchCause.TAIL_FETCH);
        // The ten stories already shown plus the one left in the pool, s11, with s10 gone.
        NewsFeedJobsTest.await(() -> shown(loader).size() == 11);
        assertEquals("s11", shown(loader).get(10));
    }

    /**
     * Reads the ids stored for feed type A04 at index 0; a read failure fails the waiting test
     * through an unchecked exception.
     */
    private static List<String> stored(CrfStoryStore store) {
        List<String> ids = new ArrayList<>();
        try {
            for (StoryItem item : store.load(FeedType.A04.toString(), 0)) {
                ids.add(item.id);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }
}
