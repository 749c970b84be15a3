package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener;
import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener$Stub$Proxy;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1, the service side: the view's surface goes to the session's player, and what the player
 * service reports through the listener's binder (play, format, cues, pause, end) becomes the
 * player's state.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerListenerIpcTest {

    @Test
    public void surfaceAndServiceReportsReachThePlayer() throws Exception {
        HeroPlayer player = new HeroPlayer();
        PlayerSession session = new PlayerSession(player);
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        SurfaceCallback callback = new SurfaceCallback(session);
        callback.surfaceCreated(holder);
        assertSame(surface, player.surface);

        // the service's end of the binder
        HeroServicePlayerListener service = new HeroServicePlayerListener$Stub$Proxy(player.listener.asBinder());
        assertFalse(player.isPrepared());
        service.onPlayerStateChanged(new ServicePlayerState(3, true, 0, 60_000), new LiveState(false, 0), false);
        assertTrue(player.isPlaying());
        ParcelableFormat format = new ParcelableFormat("720", "video/avc", 1280, 720, 30.0f, 2_000_000, -1, -1, "avc1",
                null, "720p", "85,90", "high", true, false, false, false, true, false);
        service.onFormatSelected(format, "video", null);
        assertEquals("720p", player.videoFormat.fbQualityLabel);
        assertEquals(720, player.videoFormat.height);
        assertEquals("85,90", player.videoFormat.fbPlaybackResolutionMos);
        assertTrue(player.videoFormat.fbIsHvqLandscape && player.videoFormat.fbIsDefaultFormat);
        // subtitles decoded in the player core go out as parcelable cues
        new CueForwarder(new PlayerCore(service)).onCues(List.of(new Cue("hello")));
        assertEquals("hello", player.cues.get(0).text);

        service.onPlayerStateChanged(new ServicePlayerState(3, false, 12_000, 60_000), null, false);
        assertFalse(player.isPlaying());
        assertEquals(12_000, player.getCurrentPosition());
        service.onPlayerStateChanged(new ServicePlayerState(4, false, 60_000, 60_000), null, false);
        assertEquals(4, player.serviceState.get().playbackState);

        callback.surfaceDestroyed(holder);
        assertNull(player.surface);
        assertNull(session.surface);
    }
}
