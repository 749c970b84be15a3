/*
 * Checks that the live feed client from the service locator queues exactly one news feed post
 * request after each disconnect-then-connect, and that the request's form depends on the
 * hyper-thrift setting in the app config store. Both tests read the client's signal queue through
 * waitForSignals, which polls takeSignals until a batch arrives or the time runs out. The second
 * test changes the shared config store and sets the key back to true in a finally block, so tests
 * that run later in the same process see it as true.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.livefeed.LiveFeedClientQEStore;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.facebook.livefeed.thrift.signal.NewsFeedPostRequest;
import com.facebook.livefeed.thrift.signal.Payload;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After the live feed connection comes back, the news feed post sender
 * (started with the application) sends one news feed post request with a fresh request id.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedPostJobTest {

    @Test
    public void reconnectSendsOneNewsFeedPostRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveFeedClient client = (LiveFeedClient) ServiceLocator.get(9688, ServiceLocator.get(app));
        // Drains whatever was queued before the test, such as signals from application start. The
        // assertions below then see only what the connection changes here produce.
        client.takeSignals();

        // A connection without a disconnect before it has nothing pending.
        client.onConnectionChanged(true);
        // An empty result can only be confirmed by waiting out the whole period. A short 300 ms
        // wait keeps the test quick.
        assertTrue(waitForSignals(client, 300).isEmpty());

        // The false-then-true pair is what the client treats as a reconnect. A bare true, as
        // above, produced nothing.
        client.onConnectionChanged(false);
        client.onConnectionChanged(true);
        // waitForSignals returns on the first non-empty batch. A second signal taken in a later
        // poll would not be counted by this size check.
        List<Object> sent = waitForSignals(client, 5000);
        assertEquals(1, sent.size());
        // A hyper-thrift payload (type 9) whose request holds the query id and the variables.
        Payload payload = (Payload) sent.get(0);
        assertEquals(9, payload.A00);
        NewsFeedPostRequest post = (NewsFeedPostRequest) payload.A00(6);
        // The request's first element holds the query id as a number, so it is compared with the
        // parsed QUERY_ID string.
        assertEquals(Long.parseLong(NewsFeedPostQuery.QUERY_ID), post.A03[0]);
        Map<?, ?> variables = new ObjectMapper().readValue((String) post.A03[1], Map.class);
        // The variables are a JSON object string. Only the request id's length is checked, so any
        // 36-character value passes.
        assertEquals(36, ((String) variables.get("request_id")).length());

        // Sent once per reconnect: another connect without a disconnect sends nothing.
        client.onConnectionChanged(true);
        assertTrue(waitForSignals(client, 300).isEmpty());
    }

    @Test
    public void withoutHyperThriftThePostGoesAsAPlainSignal() throws Exception {
        AppConfigStore config = AppConfigStore.getInstance();
        // Loads a single "KEY=false" line into the shared config store. This switches off the
        // payload form checked in the first test.
        config.load(new ByteArrayInputStream((LiveFeedClientQEStore.KEY + "=false").getBytes(StandardCharsets.UTF_8)));
        try {
            LiveFeedClient client = (LiveFeedClient) ServiceLocator.get(9688, ServiceLocator.get(RuntimeEnvironment.getApplication()));
            client.onConnectionChanged(false);
            client.onConnectionChanged(true);
            // get(0) throws if nothing arrived within 5 s, which fails the test.
            Signals post = (Signals) waitForSignals(client, 5000).get(0);
            assertEquals("news_feed_post", post.name);
            assertEquals(NewsFeedPostQuery.QUERY_ID, post.fields.get("query_id"));
        } finally {
            config.load(new ByteArrayInputStream((LiveFeedClientQEStore.KEY + "=true").getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * Sleeps before every poll, so it waits at least 20 ms even when signals are already queued.
     * The counter counts sleeps, not elapsed time. For millis = 300 it makes at most 15 polls
     * (waited 0, 20, … 280).
     */
    private static List<Object> waitForSignals(LiveFeedClient client, long millis) throws InterruptedException {
        List<Object> signals = new ArrayList<>();
        for (long waited = 0; waited < millis && signals.isEmpty(); waited += 20) {
            Thread.sleep(20);
            signals.addAll(client.takeSignals());
        }
        return signals;
    }
}
