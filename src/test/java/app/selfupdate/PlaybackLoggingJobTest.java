/*
 * Exercises VideoPlaybackLogger, StallTracker and CvcLoggingEventSubscriber, reading results back
 * through EventLog.last under the logger's marker names. A play, pause, seek and error sequence is
 * checked on one shared state marker, and the pause also closes a session marker with its
 * annotations. StallTracker takes a clock as a lambda over a one-element array, so the test sets
 * the time by hand. The subscriber test registers a listener directly in the subscriber's map and
 * feeds it events named through StringTable.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The playback logger records what the player did: playing, pausing, seeking and errors
 * become performance markers with the playback state.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackLoggingJobTest {

    @Test
    public void playPauseSeekAndErrorAreLogged() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoPlaybackLogger logger = VideoPlaybackLogger.getInstance(injector);

        logger.logVideoPlaying("v1", 7L, PlayerOrigin.DEFAULT, PlayerType.DEFAULT, "1.0", 1, PlayReason.AUTO_START,
                new PlaybackStateSnapshot(true, 0), 0, false, false, PlayReason.AUTO_START, false);
        EventLogger playing = EventLog.last("marker_1900578");
        assertEquals("playing", playing.params.get("state"));
        // "dash" is reported although no streaming format is passed to this call.
        assertEquals("dash", playing.params.get("streaming_format"));
        assertEquals("auto_start", playing.params.get("play_reason"));

        // The arguments 1_000, 10 and 310 reappear below as the first_stall annotation, and the
        // 4_000 values reappear as the end position.
        logger.logVideoPaused("v1", 7L, PlayerOrigin.DEFAULT, PlayerType.DEFAULT, "1.0", 1, 800_000, "720p", 12_000,
                4_000, 4_000, 0, PlayReason.USER_INITIATED, false, 1, 300, 1_000, 10, 310, 1_000, 10, 310, 0L, false,
                "avc1", "r1", "a1", 80.0f, null);
        // the playing marker ends as a pause, with its annotations
        EventLogger session = EventLog.last("marker_1900557");
        assertEquals(237, ((Number) session.params.get("action")).intValue());
        // The annotation value is a string, so the expected position is "4000", not a number.
        assertEquals("4000", session.params.get("end_video_time_position_ms"));
        assertEquals("position=1000;start_time=10;end_time=310", session.params.get("first_stall"));
        EventLogger paused = EventLog.last("marker_1900578");
        assertEquals("paused", paused.params.get("state"));
        assertEquals("720p", paused.params.get("quality_label"));
        // a user pause is no play reason worth logging
        assertNull(paused.params.get("play_reason"));

        logger.logSeek("v1", PlayerOrigin.DEFAULT, PlayerType.DEFAULT, 4_000, 9_000, true);
        // The seek marker carries the 9_000 target, not the 4_000 start.
        assertEquals("9000", EventLog.last("marker_1900578").params.get("video_position_ms"));
        logger.logError("v1", "PLAYER_ERROR", "decoder failed");
        EventLogger error = EventLog.last("marker_1900578");
        // The error keeps the same marker, with its state changed to "error".
        assertEquals("error", error.params.get("state"));
        assertEquals("decoder failed", error.params.get("error_details"));
    }

    @Test
    public void playingWithoutAPlayerVersionIsLogged() {
        VideoPlaybackLogger logger = VideoPlaybackLogger.getInstance(ServiceLocator.get(RuntimeEnvironment.getApplication()));
        // The player version is null here, and the playing marker is still written.
        logger.logVideoPlaying("v3", 7L, PlayerOrigin.DEFAULT, PlayerType.DEFAULT, null, 1, PlayReason.AUTO_START,
                new PlaybackStateSnapshot(true, 0), 0, false, false, PlayReason.AUTO_START, false);
        assertEquals("playing", EventLog.last("marker_1900578").params.get("state"));
    }

    @Test
    public void emptyVideoIdLogsNothingAndStallsAreSummed() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        VideoPlaybackLogger logger = VideoPlaybackLogger.getInstance(injector);
        // An empty video id yields marker id 0.
        assertEquals(0, VideoPlaybackLogger.computeMarkerId("", 1L, PlayerOrigin.DEFAULT, PlayerType.DEFAULT));

        // The one-element array lets the lambda read a time the test changes later.
        long[] now = {1_000};
        StallTracker stalls = new StallTracker(() -> now[0]);
        stalls.onStallStart(5_000);
        now[0] = 1_500;
        stalls.onStallEnd();
        stalls.onStallStart(9_000);
        // Trace: a stall opens at time 1_000 and closes at 1_500, taking 500 ms. A second stall
        // opens at position 9_000 and stays open. Only the closed stall is counted (stallCount 1,
        // 0.5 in stallTime), while isStalling reports the open one.
        StallStats stats = stalls.getStats();
        assertEquals(1, stats.stallCount);
        assertEquals(0.5f, stats.stallTime, 0.0001f);
        assertEquals(true, stats.isStalling);
        assertEquals(500, stats.firstStall.duration);

        logger.logVideoStarted("v2", 3L, PlayerOrigin.DEFAULT, PlayerType.DEFAULT, StreamType.STREAMING, 0, 500_000,
                "360p", stalls, 0, 0L, PlayReason.AUTO_START, false, false, "avc1", "r1", "a1", -1.0f,
                StallReasonStore.getReason(AbrState.NONE));
        EventLogger started = EventLog.last("marker_1900578");
        assertEquals("started", started.params.get("state"));
        // The stream type is logged in lower case.
        assertEquals("streaming", started.params.get("stream_type"));
        assertNull(started.params.get("start_stall_reason"));
        assertNotNull(started.params.get("time_ms"));
    }

    @Test
    public void activationEventsReachTheVideosSubscriptionOnly() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        CvcLoggingEventSubscriber subscriber = new CvcLoggingEventSubscriber(injector);
        List<String> seen = new ArrayList<>();
        // The listener records each call as "id=active" so the order of calls can be checked.
        CvcVideoSubscription.Listener listener = (videoId, active) -> seen.add(videoId + "=" + active);
        // The subscription holds the listener through a WeakReference. The local variable keeps
        // the listener reachable for the whole test.
        subscriber.subscriptions.put("v1", new CvcVideoSubscription(new WeakReference<>(listener), null));

        LoggingEvent activate = new LoggingEvent(StringTable.nameOf(AbrState.ACTIVATE_EVENT));
        activate.addString("video_id", "v1");
        subscriber.onEvent(activate);
        LoggingEvent release = new LoggingEvent(StringTable.nameOf(AbrState.RELEASE_EVENT));
        release.addString("video_id", "v1");
        subscriber.onEvent(release);
        LoggingEvent other = new LoggingEvent(StringTable.nameOf(AbrState.ACTIVATE_EVENT));
        other.addString("video_id", "v2");
        // No subscription exists for "v2", so this event reaches no listener.
        subscriber.onEvent(other);

        assertEquals(List.of("v1=true", "v1=false"), seen);
        // The release event does not remove the "v1" subscription.
        assertEquals(true, subscriber.isSubscribed("v1"));
        assertEquals(false, subscriber.isSubscribed("v2"));
    }
}
