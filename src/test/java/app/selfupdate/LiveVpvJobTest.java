package app.selfupdate;

import static app.selfupdate.NewsFeedJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Live VPV delivery (P14) from the application's start: a VPV goes up the live feed and its ack
 * drops it; one that expires unacked is kept in SQLite and sent again on reconnect; clearing the
 * user's data drops them all. One test, as the controller is one instance per process.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVpvJobTest {

    @Test
    public void aVpvIsSentOverTheLiveFeedKeptWhenUnackedAndDroppedOnItsAck() throws Exception {
        // The controller is one per process, built from the first application that asked for it:
        // drop the one an earlier test's application built.
        java.lang.reflect.Field shared = LiveVpvController.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
        ServiceLocator injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        LiveVpvController controller = (LiveVpvController) ServiceLocator.lookup(-1, 41672, injector);
        VpvState state = (VpvState) ServiceLocator.lookup(-1, 41674, injector);
        LiveFeedClient client = (LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector);

        LoggingEvent event = new LoggingEvent("vpv");
        event.putString("pigeon_reserved_keyword_module", "newsfeed");
        event.putString("story_id", "s1");
        controller.logVpvEvent(event);

        List<Object> signals = client.takeSignals();
        assertEquals(1, signals.size());
        Signals signal = (Signals) signals.get(0);
        assertEquals("vpv", signal.name);
        String eventId = (String) signal.fields.get("event_id");
        // No ack in time: the VPV is kept in SQLite (expired before the flush the first send
        // scheduled, which sends it again).
        new ExpiryRunnable(state, eventId).run();
        state.cache.entries.clear();
        assertTrue(eventId, eventId.endsWith("_msc"));
        JsonNode payload = new ObjectMapper().readTree((String) signal.fields.get("payload"));
        assertEquals("vpv", payload.get("name").asText());
        assertEquals("newsfeed", payload.get("module").asText());
        assertEquals("s1", payload.get("extra").get("story_id").asText());

        assertEquals(eventId, state.store.loadAll().get(0).eventId);
        // That flush has to pass before the reconnect's, or it could send the VPV again after its ack.
        await(() -> state.cache.entries.containsKey(eventId));
        client.takeSignals();
        state.cache.entries.clear();
        client.onConnectionChanged(true);
        await(() -> state.cache.entries.containsKey(eventId));
        assertEquals(eventId, ((Signals) client.takeSignals().get(0)).fields.get("event_id"));

        // The ack drops it from memory and from SQLite.
        client.onData("vpv_ack", ImmutableList.of(eventId));
        await(() -> state.cache.entries.isEmpty() && state.store.loadAll().isEmpty());
        assertFalse(state.expiryFutures.containsKey(eventId));

        // Clearing the user's data drops kept and pending VPVs alike.
        controller.logVpvEvent(event);
        String second = state.cache.entries.keySet().iterator().next();
        new ExpiryRunnable(state, second).run();
        controller.logVpvEvent(event);
        controller.clearUserData();
        assertTrue(state.store.loadAll().isEmpty());
        assertTrue(state.cache.entries.isEmpty());
        assertTrue(state.expiryFutures.isEmpty());
    }
}
