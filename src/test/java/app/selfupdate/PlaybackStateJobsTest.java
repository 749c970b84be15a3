/*
 * Posts events on two buses. A PlayerEventBus is watched by PlaybackStateTracker, and the app
 * EventBus from the service locator carries the events that plugins attached to a controller
 * receive. SimpleProgressBarPlugin takes the duration from the loaded video and the position from
 * the controller on each state event. LiveWaveReceivedPlugin turns a wave tree into a DoodleLayer.
 * Plugins go through attach, then load, then unload, and the wave plugin ignores waves that arrive
 * before load.
 */
package app.selfupdate;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.facebook.feed.video.fullscreen.LiveWaveReceivedPlugin;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback state jobs: a tracker follows a player's state, the progress bar plugin follows
 * playback, and live waves' doodles are shown by the wave plugin, all on the app's event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackStateJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks up the bus on each call instead of keeping a field.
     */
    private EventBus appBus() {
        return (EventBus) ServiceLocator.getService(8944, app);
    }

    /** A player's controller as the injector makes it, with a two minute video bound. */
    private PlaybackControllerImpl controller() {
        PlaybackControllerImpl controller = (PlaybackControllerImpl) ServiceLocator.getService(26573, app);
        PlaybackControllerImpl.bindVideo(controller, MarketplaceHomeJobTest.video("v1"), false, false, false);
        return controller;
    }

    /**
     * Wraps the player's own params, so the plugin loads the video the controller has bound.
     */
    private static RichVideoPlayerParams video(PlaybackController controller) {
        return new RichVideoPlayerParams(controller.getPlayer().getVideoPlayerParams(), ImmutableMap.of(), 1.0, null, false,
                new RichVideoPlayerParams.VideoData(0));
    }

    /** A wave whose doodle goes through two points, drawn with a red brush. */
    private static Object wave() {
        // Keys are the decimal hashCode strings of the field names, not the names themselves.
        Map<String, Object> start = new HashMap<>();
        start.put(Integer.toString("x".hashCode()), 0.25);
        start.put(Integer.toString("y".hashCode()), 0.5);
        Map<String, Object> end = new HashMap<>();
        end.put(Integer.toString("x".hashCode()), 0.75);
        end.put(Integer.toString("y".hashCode()), 0.5);
        Map<String, Object> wave = new HashMap<>();
        wave.put(Integer.toString("doodle".hashCode()), Collections.singletonMap(Integer.toString("points".hashCode()), Arrays.asList(start, end)));
        wave.put("1161077856", Collections.singletonMap(Integer.toString("color".hashCode()), Color.RED));
        // Builds the tree from the map. The doodle holds two points, each with an x and a y.
        return TreeJNI.fromJson(wave);
    }

    @Test
    public void trackerAndProgressBarFollowPlayback() {
        PlayerEventBus playerBus = new PlayerEventBus();
        PlaybackStateTracker tracker = new PlaybackStateTracker(playerBus);
        playerBus.post(new PlaybackStateEvent(PlaybackStateEvent.State.PLAYING, PlayReason.TRACKED_PLAYBACK));
        // PLAYING leaves the tracker at MATCHED, and a pause moves it to UNMATCHED.
        assertSame(AbrState.MATCHED, tracker.playbackState);
        playerBus.post(new PauseEvent(0, PlayReason.USER_INITIATED));
        assertSame(AbrState.UNMATCHED, tracker.playbackState);

        SimpleProgressBarPlugin plugin = new SimpleProgressBarPlugin(app, null, 0);
        EventBus bus = appBus();
        PlaybackControllerImpl controller = controller();
        // Seeking before attach makes the plugin start from 30_000 of the 120_000 ms video.
        controller.seekTo(30_000, PlayReason.SCRUB);
        plugin.attach(controller.getPlayer(), controller, bus);
        plugin.load(video(controller), true);
        assertEquals(120_000, plugin.duration);
        assertEquals(View.VISIBLE, plugin.progressBar.getVisibility());

        bus.post(new PlaybackStateEvent(PlaybackStateEvent.State.PLAYING, PlayReason.AUTOPLAY));
        shadowOf(Looper.getMainLooper()).idle();
        // 30_000 / 120_000 = 25 percent. The idle lets the plugin's update on the main looper run.
        assertEquals(25, plugin.progressBar.getProgress());

        controller.seekTo(60_000, PlayReason.SCRUB);
        bus.post(new PlaybackStateEvent(PlaybackStateEvent.State.SEEKING, PlayReason.SCRUB));
        // 60_000 / 120_000 = 50. The SEEKING event updates the bar with no idle.
        assertEquals(50, plugin.progressBar.getProgress());
        bus.post(new PlaybackStateEvent(PlaybackStateEvent.State.PLAYBACK_COMPLETE, PlayReason.COMPLETE));
        // Completion resets the bar to 0 and hides it.
        assertEquals(0, plugin.progressBar.getProgress());
        assertEquals(View.GONE, plugin.progressBar.getVisibility());
        plugin.unload();
    }

    @Test
    public void progressBarWithoutABusUnloads() {
        SimpleProgressBarPlugin plugin = new SimpleProgressBarPlugin(app, null, 0);
        PlaybackControllerImpl controller = controller();
        // Attaches with no bus at all. Loading and unloading still work, and unload clears the
        // duration back to 0.
        plugin.attach(controller.getPlayer(), controller, null);
        plugin.load(video(controller), true);
        plugin.unload();
        assertEquals(0, plugin.duration);
    }

    @Test
    public void wavePluginShowsDoodlesOnlyWhileLoaded() {
        LiveWaveReceivedPlugin plugin = new LiveWaveReceivedPlugin(app, null, 0);
        EventBus bus = appBus();
        PlaybackControllerImpl controller = controller();
        plugin.attach(controller.getPlayer(), controller, bus);
        bus.post(new LiveWaveEvent(wave()));
        // Not yet loaded, so the wave is ignored and the layer stays hidden.
        assertEquals(View.GONE, plugin.A02.getVisibility());

        plugin.load(video(controller), true);
        // A null wave is ignored as well.
        bus.post(new LiveWaveEvent(null));
        assertEquals(View.GONE, plugin.A02.getVisibility());
        bus.post(new LiveWaveEvent(wave()));
        assertEquals(View.VISIBLE, plugin.A02.getVisibility());
        // Two points times two coordinates gives 4 values.
        assertEquals(4, ((DoodleLayer) plugin.A02).points.length);

        plugin.unload();
        // Unload hides the layer again.
        assertEquals(View.GONE, plugin.A02.getVisibility());
    }
}
