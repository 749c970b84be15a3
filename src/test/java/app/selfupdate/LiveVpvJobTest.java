/*
 * Tests delivery of live VPVs through the controller, its VpvState and the live feed client, all
 * three taken from one application's service locator. setUp first clears the controller's static
 * instance so that the locator builds a controller bound to the current application. Each test
 * then logs an event and reads what was sent by draining the client's signals. It runs the expiry
 * step by hand instead of waiting for its timer, and uses await to poll the cache and the SQLite
 * store until the asynchronous flushes and ack handling have finished.
 */
package app.selfupdate;

import static app.selfupdate.NewsFeedJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.livefeed.LiveFeedClientQEStore;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.facebook.livefeed.thrift.signal.Payload;
import com.facebook.livefeed.thrift.signal.VPVLog;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Live VPV delivery from the application's start: a VPV goes up the live feed as a
 * hyper-thrift payload and its binary ack drops it; one that expires unacked is kept in SQLite and
 * sent again on reconnect; clearing the user's data drops them all. With the hyper-thrift setting
 * off, VPVs and acks go as plain signals.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVpvJobTest {
    private ServiceLocator injector;
    private LiveVpvController controller;
    private VpvState state;
    private LiveFeedClient client;
    /**
     * Rebuilt for every test as a "vpv" event in module "newsfeed" for story "s1". The payload
     * assertions look for exactly these three values.
     */
    private LoggingEvent event;

    @Before
    public void setUp() throws Exception {
        // The controller is one per process, built from the first application that asked for it:
        // drop the one an earlier test's application built.
        java.lang.reflect.Field shared = LiveVpvController.class.getDeclaredField("instance");
        shared.setAccessible(true);
        // A null target works here only because the field is static. setAccessible lets the write
        // through whatever the field's access modifier is.
        shared.set(null, null);
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // Each lookup's cast must match what the locator returns for that id, or setUp fails with
        // a ClassCastException before any test runs.
        controller = (LiveVpvController) ServiceLocator.lookup(-1, 41672, injector);
        state = (VpvState) ServiceLocator.lookup(-1, 41674, injector);
        client = (LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector);
        event = new LoggingEvent("vpv");
        event.putString("pigeon_reserved_keyword_module", "newsfeed");
        event.putString("story_id", "s1");
    }

    /** A data payload union with the given field set to the list of the given strings (compact protocol). */
    static byte[] acks(int field, String... ids) {
        // Builds a compact-protocol field header and a list header. The first byte carries the
        // field delta in its high nibble and list type 9 in its low nibble. The second byte
        // carries the element count in its high nibble and binary type 8 in its low nibble. For
        // example, acks(6, "ab") gives 0x69, 0x28, 0x02, 'a', 'b', 0x00.
        List<Byte> bytes = new ArrayList<>(List.of((byte) (field << 4 | 9), (byte) (ids.length << 4 | 8)));
        for (String id : ids) {
            // Each string's length is written as a single varint byte, which holds for lengths
            // below 128.
            bytes.add((byte) id.length());
            for (byte b : id.getBytes(StandardCharsets.UTF_8)) {
                bytes.add(b);
            }
        }
        // The stop byte ends the union struct after its one field.
        bytes.add((byte) 0);
        byte[] out = new byte[bytes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = bytes.get(i);
        }
        return out;
    }

    @Test
    public void aVpvIsSentOverTheLiveFeedKeptWhenUnackedAndDroppedOnItsAck() throws Exception {
        controller.logVpvEvent(event);

        List<Object> signals = client.takeSignals();
        assertEquals(1, signals.size());
        Payload signal = (Payload) signals.get(0);
        // A sent VPV is a payload whose A00 is 5, with the VPVLog in its field 2. Acks come back
        // under payload type 6.
        assertEquals(5, signal.A00);
        VPVLog log = (VPVLog) signal.A00(2);
        // In A03, slot 0 holds the event id and slot 1 holds the JSON payload that is parsed
        // below.
        String eventId = (String) log.A03[0];
        // No ack in time: the VPV is kept in SQLite (expired before the flush the first send
        // scheduled, which sends it again).
        new ExpiryRunnable(state, eventId).run();
        // The cache is emptied so that the await further down sees only the scheduled flush adding
        // the entry back when it resends.
        state.cache.entries.clear();
        assertTrue(eventId, eventId.endsWith("_msc"));
        JsonNode payload = new ObjectMapper().readTree((String) log.A03[1]);
        assertEquals("vpv", payload.get("name").asText());
        assertEquals("newsfeed", payload.get("module").asText());
        assertEquals("s1", payload.get("extra").get("story_id").asText());

        assertEquals(eventId, state.store.loadAll().get(0).eventId);
        // That flush has to pass before the reconnect's, or it could send the VPV again after its ack.
        await(() -> state.cache.entries.containsKey(eventId));
        // Discards the flush's resend, so the signal taken after the reconnect must come from the
        // reconnect.
        client.takeSignals();
        state.cache.entries.clear();
        // A connection coming up resends the stored VPVs. The await then waits for that resend to
        // put the entry back in the cache.
        client.onConnectionChanged(true);
        await(() -> state.cache.entries.containsKey(eventId));
        assertEquals(eventId, ((VPVLog) ((Payload) client.takeSignals().get(0)).A00(2)).A03[0]);

        // The binary ack (payload type 6) drops it from memory and from SQLite.
        client.onData("payload_6", acks(6, eventId));
        // Both conditions are polled because the ack is handled asynchronously. It must clear
        // memory and SQLite alike.
        await(() -> state.cache.entries.isEmpty() && state.store.loadAll().isEmpty());
        // The ack also removes the VPV's pending expiry, so no later expiry can write it back to
        // the store.
        assertFalse(state.expiryFutures.containsKey(eventId));

        // Clearing the user's data drops kept and pending VPVs alike.
        controller.logVpvEvent(event);
        // The ack emptied the cache, so its only key now belongs to the VPV just logged.
        String second = state.cache.entries.keySet().iterator().next();
        new ExpiryRunnable(state, second).run();
        // This third VPV stays pending, so clearUserData meets one VPV already in the store and
        // one still in memory with an expiry. The assertions after it are checked at once, without
        // await.
        controller.logVpvEvent(event);
        controller.clearUserData();
        assertTrue(state.store.loadAll().isEmpty());
        assertTrue(state.cache.entries.isEmpty());
        assertTrue(state.expiryFutures.isEmpty());
    }

    @Test
    public void withoutHyperThriftAVpvAndItsAckGoAsPlainSignals() throws Exception {
        AppConfigStore config = AppConfigStore.getInstance();
        // Loads the setting as a one-line "key=value" text. Set to false, it switches VPVs and
        // acks to plain signals.
        config.load(new ByteArrayInputStream((LiveFeedClientQEStore.KEY + "=false").getBytes(StandardCharsets.UTF_8)));
        try {
            controller.logVpvEvent(event);
            Signals signal = (Signals) client.takeSignals().get(0);
            assertEquals("vpv", signal.name);
            String eventId = (String) signal.fields.get("event_id");
            // In plain mode the event id and the JSON payload travel as named fields of the
            // signal, not in a VPVLog.
            assertEquals("s1", new ObjectMapper().readTree((String) signal.fields.get("payload")).get("extra").get("story_id").asText());

            // A plain ack arrives on the "vpv_ack" topic as a list of event ids. It is not
            // compact-protocol bytes.
            client.onData("vpv_ack", ImmutableList.of(eventId));
            await(() -> state.cache.entries.isEmpty());
            assertFalse(state.expiryFutures.containsKey(eventId));
        } finally {
            // Sets the setting back to true in finally, because AppConfigStore.getInstance is
            // shared and a failing assertion would otherwise leave later tests in plain mode.
            config.load(new ByteArrayInputStream((LiveFeedClientQEStore.KEY + "=true").getBytes(StandardCharsets.UTF_8)));
        }
    }
}
