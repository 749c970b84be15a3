/*
 * Sends a zero-balance ping for the feed trigger to a ZeroBalanceServer holding a given balance,
 * and reads the outcome from the last action of the ZERO_BALANCE funnel. The detector is shared
 * across tests, so setUp moves the clock and resets its last ping time, and tearDown stops the
 * server and removes the endpoint property.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import standin.ZeroBalanceServer;

/** The zero-balance pings against the carrier stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ZeroBalanceJobsTest {
    private ZeroBalanceServer server;
    private Injector injector;

    @Before
    public void setUp() {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // past the feed triggers' quiet interval after boot (the detector is one per process)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // Reset because the shared detector otherwise keeps the value from an earlier test's ping.
        ZeroBalanceDetector.getInstance(injector).lastPingTime = 0;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Cleared so that a later test does not read this test's endpoint.
        System.clearProperty(ZeroConfigStore.ENDPOINT_PROPERTY);
    }

    private List<String> pingAndWait(long balance) throws Exception {
        server = ZeroBalanceServer.start(0, balance);
        // Set before the ping is triggered, since the ping is sent to this endpoint.
        System.setProperty(ZeroConfigStore.ENDPOINT_PROPERTY, server.endpoint());
        ZeroBalanceDetector detector = (ZeroBalanceDetector) ServiceLocator.get(5, 41718, injector);
        detector.triggerPing(ZeroTriggerType.FETCH_BATCH_FEED_TRIGGER);
        FeedPrefetchTracker.Funnel funnel = FunnelLogger.getInstance().getFunnel(FunnelEvents.ZERO_BALANCE, 0);
        // Waits at most 200 rounds of 25 ms, about 5 s, for the ping to finish; the assertion
        // fails if it is still running.
        for (int i = 0; i < 200 && detector.pingInProgress; i++) {
            Thread.sleep(25);
        }
        assertFalse(detector.pingInProgress);
        return funnel.actions;
    }

    @Test
    public void spentBalanceIsDetected() throws Exception {
        List<String> actions = pingAndWait(0);
        assertEquals("zero_balance_detected", actions.get(actions.size() - 1));
    }

    @Test
    public void balanceLeftIsDetectedAndFeedTriggersWaitTheirInterval() throws Exception {
        List<String> actions = pingAndWait(1000);
        assertEquals("data_balance_detected", actions.get(actions.size() - 1));
        ZeroBalanceDetector detector = (ZeroBalanceDetector) ServiceLocator.get(5, 41718, injector);
        // The configs are reloaded before checking which triggers are disabled.
        detector.configs = new ZeroConfigStore().getConfigs();
        assertTrue(detector.isZBPingDisabled(ZeroTriggerType.FETCH_BATCH_FEED_TRIGGER));
        assertFalse(detector.isZBPingDisabled(ZeroTriggerType.UPSELL_FLOW_STARTING));
    }
}
