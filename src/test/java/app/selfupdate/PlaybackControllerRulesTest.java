/*
 * Drives PlaybackControllerImpl instances from the service locator through binding, player errors,
 * seeks and concurrent play. Media comes from Robolectric's MediaPlayer shadow, and the main
 * looper is idled so that queued player callbacks run before each state check. Controllers are
 * bound through the static bindVideo, using the video params built by
 * MarketplaceHomeJobTest.video. Results are read from the controller's state and position, and
 * from EventLog.last, which returns the most recent event of a given name.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;

import com.facebook.video.engine.api.VideoPlayerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The controller's rules: a failed bind, a player error, seeks near the end, and one player
 * playing at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PlaybackControllerImpl controller(String videoId) {
        // Each getService call yields a separate controller, which startingOnePlayerPausesTheOther
        // relies on.
        PlaybackControllerImpl controller = (PlaybackControllerImpl) ServiceLocator.getService(26573, app);
        PlaybackControllerImpl.bindVideo(controller, MarketplaceHomeJobTest.video(videoId), false, false, false);
        return controller;
    }

    @Test
    public void videoWithoutUriFailsToBind() {
        PlaybackControllerImpl controller = (PlaybackControllerImpl) ServiceLocator.getService(26573, app);
        // The parcel holds one string and no data source. Rewinding to position 0 makes
        // VideoPlayerParams read from the start; otherwise it would read past the string.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("no-uri");
        parcel.setDataPosition(0);
        PlaybackControllerImpl.bindVideo(controller, new VideoPlayerParams(parcel), false, false, false);
        // A bind failure leaves the state at ERROR, logs the bind error type and reports a
        // duration of 0.
        assertEquals(PlaybackState.ERROR, controller.getPlayerState());
        assertEquals("VIDEO_BIND_ERROR", EventLog.last("video_exception").get("error_type"));
        assertEquals(0, controller.getDuration());
    }

    @Test
    public void playerErrorWhilePlayingEndsInError() {
        VideoPlayerParams params = MarketplaceHomeJobTest.video("broken");
        // Registers 120 s of media for this video's data source, with an I/O error scheduled at 10
        // s.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(120_000, 0);
        media.scheduleErrorAtOffset(10_000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, params.videoDataSource.A03), media);
        PlaybackControllerImpl controller = (PlaybackControllerImpl) ServiceLocator.getService(26573, app);
        PlaybackControllerImpl.bindVideo(controller, params, false, false, false);
        controller.play(PlayReason.USER_INITIATED);
        // 11 s of looper time carries playback past the 10 s error offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(PlaybackState.ERROR, controller.getPlayerState());
        assertFalse(controller.isPlaybackActive());
        assertEquals("broken", EventLog.last("video_player_soft_error").get("video_id"));
    }

    @Test
    public void seekCloseToTheEndGoesBackOneSecond() {
        PlaybackControllerImpl controller = controller("v1");
        // 119_800 is 200 ms before the 120_000 end. The seek lands one second earlier: 119_800 -
        // 1_000 = 118_800.
        controller.seekTo(119_800, PlayReason.SCRUB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.SEEK_COMPLETE, controller.getPlayerState());
        // The controller and the underlying player must agree on where the seek landed.
        assertEquals(118_800, controller.getPlaybackPosition());
        assertEquals(118_800, controller.getPlayer().getCurrentPosition());
        // A second seek within 200 ms of where the first one landed is dropped.
        controller.seekTo(118_900, PlayReason.SCRUB);
        // 118_900 is only 100 ms from 118_800, inside the 200 ms window, so no seek happens and no
        // idle is needed.
        assertEquals(118_800, controller.getPlaybackPosition());
    }

    @Test
    public void startingOnePlayerPausesTheOther() {
        PlaybackControllerImpl first = controller("v1");
        PlaybackControllerImpl second = controller("v2");
        // Each controller gets a player view before it plays. The views are not kept.
        new RichVideoPlayerView(app, first, false);
        new RichVideoPlayerView(app, second, false);
        first.play(PlayReason.USER_INITIATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.PLAYING, first.getPlayerState());

        second.play(PlayReason.USER_INITIATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.PLAYING, second.getPlayerState());
        // The first controller is paused rather than stopped, so it can be started again later.
        assertEquals(PlaybackState.PAUSED, first.getPlayerState());
        assertFalse(first.isPlaybackActive());
        assertTrue(second.isPlaybackActive());

        // A third start pauses the one playing now, not the one paused before.
        PlaybackControllerImpl third = controller("v3");
        new RichVideoPlayerView(app, third, false);
        third.play(PlayReason.USER_INITIATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isPlaybackActive());
        assertTrue(third.isPlaybackActive());
        // With that one paused too, an autoplay is no longer held back.
        third.pause(PlayReason.USER_INITIATED);
        // A BY_AUTOPLAY start succeeds once no other controller is playing.
        first.play(PlayReason.BY_AUTOPLAY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.PLAYING, first.getPlayerState());
    }

    @Test
    public void seekWhilePlayingPlaysOnFromTheNewPosition() {
        PlaybackControllerImpl controller = controller("v1");
        controller.play(PlayReason.USER_INITIATED);
        shadowOf(Looper.getMainLooper()).idle();
        // A seek issued while playing keeps the state at PLAYING rather than SEEK_COMPLETE.
        controller.seekTo(60_000, PlayReason.SCRUB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.PLAYING, controller.getPlayerState());
        assertEquals(60_000, controller.getPlaybackPosition());
    }
}
