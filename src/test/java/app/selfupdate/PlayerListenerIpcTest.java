package app.selfupdate;

import static org.junit.Assert.assertEquals;

import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener;
import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener$Stub;
import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener$Stub$Proxy;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ParcelableCue;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1, the service side: player events sent through the listener's binder proxy reach the
 * listener with their states, formats and cues (forwarded from the player core) intact.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerListenerIpcTest {

    /** The app side of the binder, handing each event on to a recorder. */
    private static final class Receiver extends HeroServicePlayerListener$Stub {
        final List<String> events = new ArrayList<>();
        private final HeroServicePlayerListener recorder = (HeroServicePlayerListener) Proxy.newProxyInstance(
                HeroServicePlayerListener.class.getClassLoader(), new Class<?>[]{HeroServicePlayerListener.class},
                (proxy, method, args) -> {
                    StringBuilder sb = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        sb.append(' ').append(describe(arg));
                    }
                    events.add(sb.toString());
                    return null;
                });

        private static String describe(Object arg) {
            if (arg instanceof ServicePlayerState) {
                ServicePlayerState s = (ServicePlayerState) arg;
                return "state(" + s.playbackState + "," + s.playWhenReady + "," + s.A06 + "/" + s.A0G + ")";
            } else if (arg instanceof LiveState) {
                return "live(" + ((LiveState) arg).isLive + "," + ((LiveState) arg).behindLiveEdgeMs + ")";
            } else if (arg instanceof ParcelableFormat) {
                ParcelableFormat f = (ParcelableFormat) arg;
                return "format(" + f.id + "," + f.bitrate + "," + f.width + "x" + f.height + "," + f.fbQualityLabel + "," + f.fbIsDefaultFormat + ")";
            } else if (arg instanceof List && !((List<?>) arg).isEmpty() && ((List<?>) arg).get(0) instanceof ParcelableCue) {
                return "cue(" + ((ParcelableCue) ((List<?>) arg).get(0)).text + ")";
            }
            return String.valueOf(arg);
        }

        @Override public void onBufferPercentage(int p) throws android.os.RemoteException { recorder.onBufferPercentage(p); }
        @Override public void onCuesChanged(List<ParcelableCue> c) throws android.os.RemoteException { recorder.onCuesChanged(c); }
        @Override public void onCustomEvent(String m, String e) throws android.os.RemoteException { recorder.onCustomEvent(m, e); }
        @Override public void onDataReceived(byte[] d, long p) throws android.os.RemoteException { recorder.onDataReceived(d, p); }
        @Override public void onFormatSelected(ParcelableFormat f, String t, List<String> d) throws android.os.RemoteException { recorder.onFormatSelected(f, t, d); }
        @Override public void onLiveStateChanged(LiveState s) throws android.os.RemoteException { recorder.onLiveStateChanged(s); }
        @Override public void onLogEvent(String a, String b, String c, String d) throws android.os.RemoteException { recorder.onLogEvent(a, b, c, d); }
        @Override public void onPlaybackPosition(ServicePlayerState s, long p, String v) throws android.os.RemoteException { recorder.onPlaybackPosition(s, p, v); }
        @Override public void onPlaybackStarted() throws android.os.RemoteException { recorder.onPlaybackStarted(); }
        @Override public void onPlayerDetails(ServicePlayerState s, boolean a, boolean b, String r, String m) throws android.os.RemoteException { recorder.onPlayerDetails(s, a, b, r, m); }
        @Override public void onPlayerError(ServicePlayerState s, String e) throws android.os.RemoteException { recorder.onPlayerError(s, e); }
        @Override public void onPlayerProgress(long p, ServicePlayerState s) throws android.os.RemoteException { recorder.onPlayerProgress(p, s); }
        @Override public void onPlayerReleased(ServicePlayerState s) throws android.os.RemoteException { recorder.onPlayerReleased(s); }
        @Override public void onPlayerSourceChanged(ServicePlayerState s, String v) throws android.os.RemoteException { recorder.onPlayerSourceChanged(s, v); }
        @Override public void onPlayerStateChanged(ServicePlayerState s, LiveState l, boolean a) throws android.os.RemoteException { recorder.onPlayerStateChanged(s, l, a); }
        @Override public void onPlayerStateFlagChanged(ServicePlayerState s, boolean v) throws android.os.RemoteException { recorder.onPlayerStateFlagChanged(s, v); }
        @Override public void onPlayerStateUpdated(ServicePlayerState s, boolean u) throws android.os.RemoteException { recorder.onPlayerStateUpdated(s, u); }
        @Override public void onRenderRectChanged(int l, int t, int r, int b) throws android.os.RemoteException { recorder.onRenderRectChanged(l, t, r, b); }
        @Override public void onSizeChanged(int w, int h) throws android.os.RemoteException { recorder.onSizeChanged(w, h); }
        @Override public void onSoundStateChanged(boolean m) throws android.os.RemoteException { recorder.onSoundStateChanged(m); }
        @Override public void onTimeRangesChanged(List<ParcelableTimeRange> r) throws android.os.RemoteException { recorder.onTimeRangesChanged(r); }
        @Override public void onVideoTrackUpdated(String id, boolean e, long d) throws android.os.RemoteException { recorder.onVideoTrackUpdated(id, e, d); }
    }

    @Test
    public void playPauseEndAndFormatReachTheListener() throws Exception {
        Receiver receiver = new Receiver();
        HeroServicePlayerListener service = new HeroServicePlayerListener$Stub$Proxy(receiver.asBinder());

        service.onPlayerStateChanged(new ServicePlayerState(3, true, 0, 60_000), new LiveState(false, 0), false);
        ParcelableFormat format = new ParcelableFormat("720", "video/avc", "avc1", 2_000_000, 1280, 720);
        format.fbQualityLabel = "720p";
        format.fbIsDefaultFormat = true;
        service.onFormatSelected(format, "video", null);
        // subtitles decoded in the player core go out as parcelable cues
        new CueForwarder(new PlayerCore(service)).onCues(List.of(new Cue("hello")));
        service.onPlayerStateChanged(new ServicePlayerState(3, false, 12_000, 60_000), null, false);
        service.onPlayerStateChanged(new ServicePlayerState(4, false, 60_000, 60_000), null, false);

        assertEquals(List.of(
                "onPlayerStateChanged state(3,true,0/60000) live(false,0) false",
                "onFormatSelected format(720,2000000,1280x720,720p,true) video null",
                "onCuesChanged cue(hello)",
                "onPlayerStateChanged state(3,false,12000/60000) null false",
                "onPlayerStateChanged state(4,false,60000/60000) null false"), receiver.events);
    }
}
