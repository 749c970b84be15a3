/*
 * Drives the client-ranked feed through an EmitterHolder wrapped around the CRFOwner that the
 * application's mutation handler holds. The feed comes from a local GraphQL server. setUp points
 * the GraphQL client at that server through a system property and answers the feed query with one
 * page of two stories. tearDown stops the server and clears the property, so later tests cannot
 * reach a dead endpoint. Every emission is reduced to a list of story keys in received. Tests poll
 * that list with NewsFeedJobsTest.await until the expected stories arrive, because the fetches
 * finish on other threads.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * The client-ranked feed's emitter from the application's start: a request given to the owner
 * fetches the feed through its loader, and the stories reach the screen holding the owner.
 */
@RunWith(RobolectricTestRunner.class)
public class EmittersJobTest {
    private ServiceLocator injector;
    private GraphQLServer server;
    /**
     * A CopyOnWriteArrayList, because emissions are added through the holder's dispatcher while
     * the test thread reads the list in await loops.
     */
    private final List<List<String>> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
        // Port 0 lets the server pick a free port, and endpoint() then reports the one it chose.
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        // Every test below expects the stories in the order s2, s1, the reverse of the order they
        // are given here.
        server.answer(ClientRankedFeedServices.CRF_QUERY_ID, ClientRankedFeedJobsTest.page("c1", "s1:0.2", "s2:0.9"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    private EmitterHolder hold(CRFOwner owner) {
        // The callback casts each emitted value to a list of edges and keeps only their story
        // keys, so assertions compare plain id lists.
        return new EmitterHolder(owner, new EmitterHolder.MainThreadDispatcher(), value -> {
            List<String> ids = new ArrayList<>();
            for (Object edge : (List) value) {
                ids.add(AdPositionHelper.storyKey((GSTModelShape1S0000000) edge));
            }
            received.add(ids);
        });
    }

    private CRFOwner owner() {
        // The owner is taken from the CRFMutationHandler that the injector returns for
        // MutationHandler, so the test watches the same owner the application uses.
        return ((CRFMutationHandler) injector.getInstance(MutationHandler.class, injector)).crfOwner;
    }

    private List<String> last() {
        // Returns an empty list before any emission, so await conditions can call size() without
        // an index check.
        return received.isEmpty() ? List.of() : received.get(received.size() - 1);
    }

    @Test
    public void aRequestFetchesTheFeedAndTheOwnerReceivesItsStories() throws Exception {
        CRFOwner owner = owner();
        EmitterHolder holder = hold(owner);
        // No stories yet: the owner's data is invalid.
        assertEquals(3, owner.getDataValidity());
        holder.setInput(new CsrRequest(new CsrRequest.Key("groups"), null, false, 60));
        // The third test shows that setInput alone already leads to a fetch. attach is what makes
        // owner.attached true, which is checked at the end.
        holder.attach();
        // Waits for the last emission to hold both stories; the earlier empty re-emission does not
        // satisfy it.
        NewsFeedJobsTest.await(() -> last().size() == 2);
        // The fetch first re-emits what is shown (nothing), then the ranked page arrives.
        assertEquals(List.of(), received.get(0));
        assertEquals(List.of("s2", "s1"), last());
        // Validity moves from 3 to 1 once the ranked page has reached the owner.
        assertEquals(1, owner.getDataValidity());
        assertTrue(owner.attached);
    }

    @Test
    public void aPrefetchWithNoEarlierHeadFetchFetchesTheFeed() throws Exception {
        CRFOwner owner = owner();
        EmitterHolder holder = hold(owner);
        holder.setInput(new CsrRequest(new CsrRequest.Key("groups"), null, false, 60));
        // fetch(3) comes with no head fetch before it, yet it still loads the whole page in ranked
        // order.
        holder.fetch(3);
        NewsFeedJobsTest.await(() -> last().size() == 2);
        assertEquals(List.of("s2", "s1"), last());
    }

    @Test
    public void aFetchReEmitsTheShownStoriesAtOnceAndADetachDropsPendingFetches() throws Exception {
        CRFOwner owner = owner();
        EmitterHolder holder = hold(owner);
        holder.setInput(new CsrRequest(new CsrRequest.Key("groups"), null, false, 60));
        NewsFeedJobsTest.await(() -> last().size() == 2);
        // Counts the emissions so far, so that the next await waits only for the one fetch(0)
        // causes.
        int before = received.size();
        holder.fetch(0);
        NewsFeedJobsTest.await(() -> received.size() > before);
        // The first emission after fetch(0) is the already-shown pair, re-emitted before any new
        // answer.
        assertEquals(List.of("s2", "s1"), received.get(before));
        // Two fetches stay pending on the owner here, and the await after detach checks that they
        // are dropped.
        assertEquals(2, owner.pendingFetches.size());
        holder.attach();
        holder.detach();
        NewsFeedJobsTest.await(() -> owner.pendingFetches.isEmpty());
        assertEquals(false, owner.attached);
    }
}
