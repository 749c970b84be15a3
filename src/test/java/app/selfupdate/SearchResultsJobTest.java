/*
 * Checks SearchResultsLoaderController against a local GraphQLServer whose endpoint is set through
 * a system property before the controller is built. Results reach a FragmentCallback that records
 * each result's tag, the controller's pageToken at that moment, any failures and redraw counts.
 * The tests fetch a first page and then the page after its cursor, check that a reset drops an
 * older query's late answer, and check that failed and timed-out loads report to the screen. They
 * also cover entity id merging and the refusal of an unknown request kind.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * The search results controller loads a query's first page from the GraphQL stand-in
 * as a stream, then its next page after the cursor the first one gave, into the screen's consumer.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsJobTest {
    private GraphQLServer server;
    private SearchResultsLoaderController controller;
    /**
     * Tags of delivered results, in the order they arrived.
     */
    private final List<String> delivered = new ArrayList<>();
    /** The page token each delivered result gave the controller; a bootstrap result's token names its query. */
    private final List<String> shownTokens = new ArrayList<>();
    private final List<Throwable> failures = new ArrayList<>();
    /**
     * Counted by the FragmentCallback's second argument, once for each redraw it asks for.
     */
    private int redraws;

    @Before
    public void setUp() throws Exception {
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        controller = new SearchResultsLoaderController(ServiceLocator.get(RuntimeEnvironment.getApplication()), new SearchLogger());
        controller.setResultsConsumer(new FragmentCallback(new FutureCallback<LoaderResult>() {
            @Override
            public void onSuccess(LoaderResult result) {
                delivered.add(result.getTag());
                // The token is read from the controller during onSuccess, so it is the one in
                // place for that very result.
                shownTokens.add(controller.pageToken);
            }

            @Override
            public void onFailure(Throwable error) {
                failures.add(error);
            }
        }, () -> redraws++));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    private static SearchResultsMutableContext query(String text) {
        return new SearchResultsMutableContext(text, "session-1", new SearchResultsMutableContext.TypeaheadSession("typeahead-1"),
                null, GraphQLGraphSearchResultsDisplayStyle.A0B, null);
    }

    /**
     * Polls up to 250 × 20 ms = 5 s, idling the main looper each round so that results posted
     * there are delivered. The final assertTrue turns a timeout into a test failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A results page: its cursor, whether more pages follow, and its page token. */
    private static String page(String cursor, boolean more, String token) {
        // Splices the token, the cursor and the unquoted boolean into one fixed response body. For
        // example, page("cursor-2", true, "token-1") yields a page whose cursor is cursor-2 with
        // more pages to follow.
        return "{\"data\":{\"1376\":{\"292\":\"" + token + "\",\"204\":{\"1077\":{\"167\":\"" + cursor + "\",\"115\":" + more + "}}}}}";
    }

    @Test
    public void queryLoadsFirstPageThenNextPageAfterItsCursor() throws Exception {
        // answerAll gives every request this body, so the controller ends with cursor-2 and the
        // more flag true.
        server.answerAll(page("cursor-2", true, "token-1"));
        controller.fetchPage(query("coffee"), ImmutableList.of());
        // The typed query's bootstrap result reaches the screen beside the first page, in either
        // order.
        await(() -> controller.loadState == AbrState.TWO && delivered.contains("bootstrap_entities"));
        // The two results may arrive in either order, so they are compared as a set, and the size
        // check rules out a duplicate.
        assertEquals(ImmutableSet.of("search_results_loader_task_1", "bootstrap_entities"), ImmutableSet.copyOf(delivered));
        assertEquals(2, delivered.size());
        assertEquals("cursor-2", controller.cursor);
        assertTrue(server.lastRequest().contains("\"query\":\"coffee\""));
        // The first page asks for exactly one redraw.
        assertEquals(1, redraws);

        // The server answers the last page only to a next-page request after the first page's cursor.
        server.answerWith(String.valueOf(QueryBuilder.SEARCH_RESULTS_QUERY_ID), variables ->
                "cursor-2".equals(variables.get("cursor")) && Boolean.FALSE.equals(variables.get("first_page"))
                        ? page("cursor-3", false, "token-2") : page("wrong", true, "wrong"));
        // The same query is fetched again without a reset, so this fetch is expected to ask for
        // the page after cursor-2.
        controller.fetchPage(query("coffee"), ImmutableList.of());
        await(() -> controller.loadState == AbrState.THREE);
        assertEquals("search_results_loader_more_task", delivered.get(2));
        assertEquals("cursor-3", controller.cursor);
        assertEquals("token-2", controller.pageToken);
        // The next page brings a second redraw, and neither load may fail.
        assertEquals(2, redraws);
        assertTrue(failures.isEmpty());
    }

    /**
     * The first query's page answers after the second query was sent, and before its page; only
     * the second query's bootstrap result and page reach the screen.
     */
    @Test
    public void aQueryTypedWhileAnotherLoadsShowsOnlyItsOwnResults() throws Exception {
        // The coffee handler waits for the tea request to arrive and then answers. The tea handler
        // waits for that answer plus 300 ms, so coffee's page arrives while tea's is still
        // pending.
        CountDownLatch teaAsked = new CountDownLatch(1);
        CountDownLatch coffeeAnswered = new CountDownLatch(1);
        server.answerWith(String.valueOf(QueryBuilder.SEARCH_RESULTS_QUERY_ID), variables -> {
            String text = (String) variables.get("query");
            try {
                if ("coffee".equals(text)) {
                    teaAsked.await(10, TimeUnit.SECONDS);
                    coffeeAnswered.countDown();
                } else {
                    teaAsked.countDown();
                    coffeeAnswered.await(10, TimeUnit.SECONDS);
                    Thread.sleep(300);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return page("cursor-" + text, true, "token-" + text);
        });
        controller.fetchPage(query("coffee"), ImmutableList.of());
        // reset between the two fetches is what must make coffee's late page be ignored.
        controller.reset();
        controller.fetchPage(query("tea"), ImmutableList.of());
        await(() -> controller.loadState == AbrState.TWO && shownTokens.contains("bootstrap:session-1:tea"));
        // Only tea's bootstrap token, of the form bootstrap:session:query, and tea's page token
        // may appear, and the size check rules out a repeat.
        assertEquals(ImmutableSet.of("bootstrap:session-1:tea", "token-tea"), ImmutableSet.copyOf(shownTokens));
        assertEquals(2, shownTokens.size());
        assertEquals("cursor-tea", controller.cursor);
    }

    @Test
    public void failedLoadEndsTheResultsAndTellsTheScreen() throws Exception {
        // An errors body with no data makes the load fail.
        server.answerAll("{\"errors\":[{\"message\":\"down\"}]}");
        controller.fetchPage(query("tea"), ImmutableList.of());
        await(() -> !failures.isEmpty());
        assertEquals(AbrState.THREE, controller.loadState);
        assertFalse(delivered.contains("search_results_loader_task_1"));
        // A failed load ends in state THREE, delivers no first page and clears the pending
        // timeout.
        assertEquals(null, controller.timeoutTask);
    }

    @Test
    public void loadWithoutSessionIsRefusedAndATimeoutFailsTheLoad() throws Exception {
        SearchResultsMutableContext context = query("slow");
        // With A0F cleared, fetchPage throws IllegalStateException before starting, so loadState
        // stays ZERO.
        context.A0F = null;
        try {
            controller.fetchPage(context, ImmutableList.of());
            fail("a context without a session id is refused");
        } catch (IllegalStateException expected) {
            assertEquals(AbrState.ZERO, controller.loadState);
        }
        controller.fetchPage(query("slow"), ImmutableList.of());
        // The timeout is kept before cancelAll clears the field, so it can be run by hand
        // afterwards.
        LoadTimeout timeout = controller.timeoutTask;
        controller.cancelAll();
        assertEquals(null, controller.timeoutTask);
        // A timeout that fires reports the load failed to the screen.
        timeout.timeoutRunnable.run();
        assertEquals(1, failures.size());
        assertEquals(AbrState.THREE, controller.loadState);
    }

    @Test
    public void entityIdsMergeInOrderAndUnknownRequestKindsAreRefused() {
        // The same ids twice give true then false, and [2, 3] then gives true. [1, 2, 3]
        // afterwards gives false, which fits [2, 3] having been merged onto [1, 2] in order. null
        // is expected to give true.
        assertTrue(controller.mergeEntityIds(ImmutableList.of("1", "2")));
        assertFalse(controller.mergeEntityIds(ImmutableList.of("1", "2")));
        assertTrue(controller.mergeEntityIds(ImmutableList.of("2", "3")));
        assertTrue(controller.mergeEntityIds(null));
        assertFalse(controller.mergeEntityIds(ImmutableList.of("1", "2", "3")));
        try {
            // Kind 4 must throw UnsupportedOperationException, whose message joins the text and
            // UNKNOWN with no space between.
            SearchResultsLoaderController.cancelLoadTask(controller, 4);
            fail("request kind 4 is refused");
        } catch (UnsupportedOperationException expected) {
            assertEquals("Unsupported request typeUNKNOWN", expected.getMessage());
        }
    }
}
