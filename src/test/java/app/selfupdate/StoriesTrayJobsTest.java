/*
 * Drives the stories tray fetch controller from ServiceLocator against the GraphQLStandIn rule,
 * whose handler builds a page from the query's after variable. The controller is polled with await
 * until data arrives. The tests follow the fetch state through a first load, a next-page fetch and
 * a failed refresh. They also check how FetchConfig resolves cache settings per fetch type and
 * key.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stories tray's fetch controller fetches the tray and its next page from the GraphQL
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesTrayJobsTest {
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();
    private Injector injector;

    /** A tray page: buckets b1, b2 then (after c1) b3, b4. */
    static String trayPage(Object after) {
        // A null cursor gives the first page, b1 and b2 with end cursor c1 and a next page; any
        // other cursor gives b3 and b4 with c2 and no next page.
        boolean first = after == null;
        String edges = first ? edge("b1") + "," + edge("b2") : edge("b3") + "," + edge("b4");
        return "{\"data\": {\"" + StoriesTrayDataStore.TRAY + "\": {\"" + StoriesTrayDataStore.EDGES + "\": [" + edges
                + "], \"" + StoriesTrayDataStore.PAGE_INFO + "\": {\"" + StoriesTrayDataStore.END_CURSOR + "\": \""
                + (first ? "c1" : "c2") + "\", \"" + StoriesTrayDataStore.HAS_NEXT_PAGE + "\": " + first + "}}}}";
    }

    private static String edge(String id) {
        return "{\"" + StoriesTrayDataStore.NODE + "\": {\"" + StoriesTrayDataStore.ID + "\": \"" + id + "\"}}";
    }

    /**
     * Reads each bucket's id field from the controller's FetchState.
     */
    static List<String> bucketIds(Object data) {
        List<String> ids = new ArrayList<>();
        for (Object bucket : ((FetchState) data).buckets) {
            ids.add(((GSTModelShape1S0000000) bucket).AA9(StoriesTrayDataStore.ID));
        }
        return ids;
    }

    /**
     * Polls up to 500 times, 10 ms apart, for about 5 s, then asserts so a timeout fails the test.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
    }

    private StoriesTrayFetchController controller() {
        return (StoriesTrayFetchController) ModuleBindingProvider.of(41117, injector).get();
    }

    @Test
    public void trayAndItsNextPageAreFetched() throws Exception {
        // Answers each tray query from its variables, so the controller's cursor decides which
        // page comes back.
        server.answerWith(StoriesTrayDataStore.QUERY, variables -> trayPage(variables.get("after")));
        StoriesTrayFetchController controller = controller();
        FetchParams params = new FetchParams("load_ui", 0, null, "story_surface", "scrolling");

        controller.automatedRefresh(params);
        await(() -> controller.getCurrentData() != null);
        assertEquals(List.of("b1", "b2"), bucketIds(controller.getCurrentData()));
        assertEquals(TrayFetchState.SUBSCRIBED, controller.fetchState);

        // With the first page already held, pull to refresh fetches from cursor c1 and the data
        // grows to b1 through b4.
        controller.pullToRefresh(params);
        await(() -> bucketIds(controller.getCurrentData()).size() == 4);
        assertEquals(List.of("b1", "b2", "b3", "b4"), bucketIds(controller.getCurrentData()));
        assertTrue(server.lastRequest().contains("\"after\":\"c1\""));
        // Waits for the pagination state to clear its in-flight keys, so no page request is still
        // running when the test ends.
        await(() -> ((PaginationState) ServiceLocator.get(8565, injector)).inFlightPageKeys.isEmpty());
    }

    @Test
    public void failedRefreshKeepsTheTrayShown() throws Exception {
        server.answerWith(StoriesTrayDataStore.QUERY, variables -> trayPage(null));
        StoriesTrayFetchController controller = controller();
        controller.automatedRefresh(new FetchParams("load_ui", 0, null, "story_surface", "scrolling"));
        await(() -> controller.getCurrentData() != null);

        // A null answer makes the next fetch fail.
        server.answerWith(StoriesTrayDataStore.QUERY, variables -> null);
        controller.automatedRefresh(new FetchParams("pull_to_refresh", 0, null, "story_surface", "scrolling"));
        // Read right after the call: the refresh is under way while the tray stays subscribed.
        assertEquals(TrayFetchState.SUBSCRIBED_AND_FETCHING, controller.fetchState);
        await(() -> controller.fetchState == TrayFetchState.SUBSCRIBED);
        // After the failure, the first page is still the data shown.
        assertEquals(List.of("b1", "b2"), bucketIds(controller.getCurrentData()));
    }

    @Test
    public void fetchSettingsDependOnTheFetchTypeAndKey() {
        FetchConfig config = new FetchConfig(injector);
        FetchKey key = new FetchKey(1, "tray", "t");

        // Fetch type 0 keeps data for 540 s and allows stale data up to 86400 s; type 1 has no max
        // age, and type 3 or a null key disables fetching.
        FetchConfig normal = config.resolve(0, key);
        assertEquals(540L, normal.maxAgeSeconds);
        assertEquals(86400L, normal.maxStaleSeconds);
        assertEquals(CachePolicy.ALLOW_STALE, normal.policy);
        assertFalse(normal.isDisabled());
        assertEquals(0L, config.resolve(1, key).maxAgeSeconds);
        assertTrue(config.resolve(3, key).isDisabled());
        assertTrue(config.resolve(0, null).isDisabled());
    }
}
