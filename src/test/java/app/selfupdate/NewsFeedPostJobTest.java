package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6 of the news feed: after the live feed connection comes back, the news feed post sender
 * (started with the application) sends one news feed post request with a fresh request id.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedPostJobTest {

    @Test
    public void reconnectSendsOneNewsFeedPostRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveFeedClient client = (LiveFeedClient) ServiceLocator.get(9688, ServiceLocator.get(app));
        client.takeSignals();

        // A connection without a disconnect before it has nothing pending.
        client.onConnectionChanged(true);
        assertTrue(waitForSignals(client, 300).isEmpty());

        client.onConnectionChanged(false);
        client.onConnectionChanged(true);
        List<Object> sent = waitForSignals(client, 5000);
        assertEquals(1, sent.size());
        Signals post = (Signals) sent.get(0);
        assertEquals("news_feed_post", post.name);
        assertEquals(NewsFeedPostQuery.QUERY_ID, post.fields.get("query_id"));
        Map<?, ?> variables = new ObjectMapper().readValue((String) post.fields.get("variables"), Map.class);
        assertEquals(36, ((String) variables.get("request_id")).length());

        // Sent once per reconnect: another connect without a disconnect sends nothing.
        client.onConnectionChanged(true);
        assertTrue(waitForSignals(client, 300).isEmpty());
    }

    private static List<Object> waitForSignals(LiveFeedClient client, long millis) throws InterruptedException {
        List<Object> signals = new ArrayList<>();
        for (long waited = 0; waited < millis && signals.isEmpty(); waited += 20) {
            Thread.sleep(20);
            signals.addAll(client.takeSignals());
        }
        return signals;
    }
}
