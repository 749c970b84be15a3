/*
 * Gives one player a cue listener that forwards each subtitle cue list to the app's listener over
 * its binder. A failed binder call is logged and dropped instead of thrown.
 */
package app.selfupdate;

import android.os.RemoteException;

import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener;

import java.util.List;

/**
 * The player service's side of one player: what it reports goes to the app's listener over its
 * binder. Subtitle cues go out as parcelable cues.
 */
public final class PlayerCore {
    public final HeroServicePlayerListener listener;
    public final CueListener cueListener;

    public PlayerCore(HeroServicePlayerListener listener) {
        this.listener = listener;
        // The lambda captures the constructor argument, so cues always go to the listener this
        // core was built with.
        this.cueListener = cues -> {
            try {
                // The raw List cast only changes the static type; the cue list is passed on
                // unchanged.
                listener.onCuesChanged((List) cues);
            } catch (RemoteException e) {
                Logger3.warn("PlayerCore", e, "cues not delivered");
            }
        };
    }
}
