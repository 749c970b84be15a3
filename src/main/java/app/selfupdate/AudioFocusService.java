/*
 * Resolves the AudioManager once, from the injector's context, and wraps it in a Manager. The
 * Manager builds a platform AudioFocusRequest from the params, asks for it, and keeps a granted or
 * delayed request so that the same object can later be abandoned. Manager's methods are
 * synchronized, so a request and an abandon cannot interleave.
 */
package app.selfupdate;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Asks the system for audio focus and gives it back, for the app's players. */
public final class AudioFocusService {
    public final Manager audioFocusManager;

    public AudioFocusService(Injector injector) {
        this.audioFocusManager = new Manager((AudioManager) ContextProvider.get(injector).getSystemService(Context.AUDIO_SERVICE));
    }

    /** Holds the last granted request so that it can be abandoned. */
    public static final class Manager {
        private final AudioManager audioManager;
        private AudioFocusRequest request;

        Manager(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        /** The system's answer: 1 granted, 2 delayed, 0 failed. */
        public synchronized int requestAudioFocus(AudioFocusRequestParams params) {
            AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(params.focusGain)
                .setOnAudioFocusChangeListener(params.listener, params.handler)
                .setWillPauseWhenDucked(params.willPauseWhenDucked)
                .setAcceptsDelayedFocusGain(params.acceptsDelayedFocusGain);
            if (params.audioAttributes != null) {
                builder.setAudioAttributes((AudioAttributes) params.audioAttributes.unwrap());
            }
            AudioFocusRequest built = builder.build();
            int result = audioManager.requestAudioFocus(built);
            // A delayed answer is kept too, because the system grants that same request later and
            // abandoning needs the identical object.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                this.request = built;
            }
            return result;
        }

        /** 1 when focus was given back (or none was held), 0 when the system refused. */
        public synchronized int abandonAudioFocus() {
            if (this.request == null) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
            int result = audioManager.abandonAudioFocusRequest(this.request);
            // Cleared even when the system refuses, so a later abandon reports success without
            // asking again.
            this.request = null;
            return result;
        }
    }
}
