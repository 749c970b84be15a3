/*
 * Dispatches bus events through ServiceEventDispatcher to the VideoPerformanceTracker looked up
 * from the injector. It then checks the throughput estimate, the byte counter, what listeners
 * receive and how player errors are logged. readyTracker must be called first: it waits until the
 * tracker reports ready after loading its stored counters. Listeners are registered on the tracker
 * per video id before any event is dispatched.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Performance tracking: the player's bus events reach the application's video
 * performance tracker, which turns finished transfers into throughput samples and byte counters,
 * errors into reliability events, and tells a video's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPerformanceTrackingJobTest {

    /**
     * Records every decision and transfer it is told of, in order, so the tests can check both
     * which events arrive and that the very same objects are passed on.
     */
    private static final class Listener implements VideoEventListener {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void onAbrDecision(AbrDecisionInfo decision) {
            seen.add(decision);
        }

        @Override
        public void onHttpTransferEnd(HttpTransferEndEvent event) {
            seen.add(event);
        }
    }

    private static VideoPerformanceTracker readyTracker(Injector injector) throws InterruptedException {
        VideoPerformanceTracker tracker = (VideoPerformanceTracker) ServiceLocator.get(5, 41726, injector);
        // The stored counters are read in the background at creation.
        for (int i = 0; i < 500 && !tracker.isReady(); i++) {
            Thread.sleep(10);
        }
        assertTrue(tracker.isReady());
        return tracker;
    }

    /**
     * Every transfer carries 250000 bytes with times 1000 and 1500, 500 ms apart; only the video
     * id, the prefetch flag and the cache type vary.
     */
    private static HttpTransferEndEvent transfer(String videoId, boolean prefetch, CacheType cache) {
        return new HttpTransferEndEvent(videoId, "http://127.0.0.1/v.mp4", 1, 250_000L, 1_000L, 1_500L, prefetch,
                false, cache, "HttpDataSource", 2_000_000L, null);
    }

    @Test
    public void transfersBecomeThroughputAndCountersAndReachListeners() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoPerformanceTracker tracker = readyTracker(injector);
        ServiceEventDispatcher bus = ServiceEventDispatcher.get(injector);
        Listener listener = new Listener();
        tracker.addListener("v1", listener);

        HttpTransferEndEvent transfer = transfer("v1", false, CacheType.NOT_CACHED);
        bus.dispatch(new HttpTransferEndBusEvent(transfer));
        // 250000 bytes in 500 ms is 4000000 bits per second.
        assertEquals(4_000_000L, tracker.throughputTracker.getEstimate(50));
        assertSame(transfer, listener.seen.get(0));

        // A prefetch is counted but not told to listeners; a cache hit is neither counted nor sampled.
        bus.dispatch(new HttpTransferEndBusEvent(transfer("v1", true, CacheType.NOT_CACHED)));
        bus.dispatch(new HttpTransferEndBusEvent(transfer("v1", false, CacheType.CACHED)));
        // The list grows from 1 to 2 through the cache hit, which listeners still see; the
        // prefetch adds nothing to it.
        assertEquals(2, listener.seen.size());

        LoggingEvent stats = new LoggingEvent("video_stats");
        tracker.addDownloadStats(stats);
        // 500000 is the first transfer plus the prefetch, 250000 each; the cache hit adds nothing.
        assertEquals(500_000L, ((Number) stats.get("bytes_downloaded")).longValue());
        // Reported bytes are zeroed, so the next report starts afresh.
        assertEquals(0L, tracker.bytesDownloaded);
    }

    @Test
    public void decisionsReachListenersAndErrorsBecomeReliabilityEvents() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoPerformanceTracker tracker = readyTracker(injector);
        ServiceEventDispatcher bus = ServiceEventDispatcher.get(injector);
        Listener listener = new Listener();
        tracker.addListener("v2", listener);

        ParcelableFormat format = new ParcelableFormat("720vd", "video/mp4", 1280, 720, 30f, 1_500_000, 0, 0,
                "avc1", null, "720p", "1,2", null, false, false, false, false, false, false);
        AbrDecisionInfo decision = new AbrDecisionInfo(5L, "v2", 9L, false, 0L, 4_000L, 0L, 2_000L, 3_000_000L,
                800_000, 1_500_000, 0, "bw", 0, "", "", false, false, 90, 2_800_000L, 360, 80f, "feed", false, true,
                "360p", "720p", "1080p", null, null, new ParcelableFormat[] {format});
        bus.dispatch(new AbrDecisionBusEvent(decision));
        assertSame(decision, listener.seen.get(0));

        // A known code is logged under its reliability label, an unknown one as it came.
        bus.dispatch(new PlayerErrorEvent("v2", "network", "RESPONSE_CODE_403", "forbidden"));
        // The event is found under the name StringTable gives for the player-error state; a code
        // matching an ErrorCode constant is replaced by that constant's reliability label.
        EventLogger error = EventLog.last(StringTable.lookup(AbrState.PLAYER_ERROR));
        assertEquals(ErrorCode.RESPONSE_CODE_403.reliabilityLabel.getLabel(), error.get("reliability_label"));
        bus.dispatch(new PlayerErrorEvent("v2", "network", "E_BOGUS", "odd"));
        assertEquals("E_BOGUS", EventLog.last(StringTable.lookup(AbrState.PLAYER_ERROR)).get("reliability_label"));
    }
}
