/*
 * Builds a FrameStatsCollector with a provider of FrameTracker.KIND and pauses Choreographer, so
 * frames come only as the looper's clock advances. Twenty display intervals run with the frame
 * listener started and twenty more after it is stopped. The frame count must reach at least 10
 * while tracking and must not change after the stop. The weighted total must be at least frames
 * times the interval, since each frame counts at least one interval.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.inject.APAProviderShape0S0000000;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The frame stats collector counts the display's frames while its tracker runs, each
 * weighted by the display intervals it took, and nothing once it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameStatsJobTest {
    private static void runFrames(int interval) {
        for (int i = 0; i < 20; i++) {
            // Each step advances the clock by one display interval, giving about one vsync per
            // step and about 20 per run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(interval));
        }
    }

    @Test
    public void framesAreCountedWhileTracked() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        FrameStatsCollector collector = new FrameStatsCollector(injector,
                new APAProviderShape0S0000000(injector, FrameTracker.KIND));
        // The interval comes from the app's FrameIntervalProvider, so the clock steps match the
        // interval the collector weights frames by.
        int interval = ((FrameIntervalProvider) ServiceLocator.lookup(-1, 41295, injector)).getInterval();

        // Vsync comes as the clock advances, as on a device, instead of at once at each request.
        ShadowChoreographer.setPaused(true);
        collector.frameListener.start();
        runFrames(interval);
        collector.frameListener.stop();
        // A snapshot taken before the second run, so an unchanged count proves the stop took
        // effect.
        double frames = collector.frameCount;
        runFrames(interval);

        // Allows up to half of the 20 intervals to pass without a counted frame.
        assertTrue(frames >= 10);
        assertTrue(collector.weightedTotal >= frames * interval);
        assertEquals(frames, collector.frameCount, 0);
    }
}
