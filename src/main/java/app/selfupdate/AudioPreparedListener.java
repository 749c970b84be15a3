package app.selfupdate;

import android.media.MediaPlayer;

/**
 * Told when the sound of an animation is ready to play, or could not be prepared.
 */
public interface AudioPreparedListener {
    void onPrepared(MediaPlayer mediaPlayer);

    void onAudioPrepareFailed(Throwable error);
}
