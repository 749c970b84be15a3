/*
 * Maps platform focus changes onto the shared AudioFocusState reference and pauses the controller
 * on a full or transient loss. The controller is held weakly, so a released controller is not kept
 * alive and is simply not paused.
 */
package app.selfupdate;

import android.media.AudioManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hears the system's audio focus changes for one controller: it records the state, and a loss
 * pauses the controller's playback.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final AtomicReference state;
    public WeakReference<PlaybackControllerImpl> controllerRef = new WeakReference<>(null);

    public AudioFocusListener(AtomicReference state) {
        this.state = state;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlaybackControllerImpl controller = this.controllerRef.get();
        // Gaining focus only records ACQUIRED; playback is not resumed here.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            this.state.set(AudioFocusState.ACQUIRED);
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            this.state.set(AudioFocusState.LOST);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            this.state.set(AudioFocusState.LOST_TRANSIENT);
        } else {
            // Ducking: playback goes on at a lower volume.
            return;
        }
        // A null controller means the reference was never set or its controller was collected; the
        // state is recorded either way.
        if (controller != null) {
            controller.pause(PlayReason.SYSTEM);
        }
    }
}
