/*
 * Owns at most one MediaPlayer at a time. Every method is synchronized on the controller, so
 * prepare, start and reset called from different threads do not interleave. A prepare always
 * releases the previous player first.
 */
package app.selfupdate;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays the one sound that goes with an animation: prepares it ahead, starts it when the animation
 * shows, and releases it when the animation goes away.
 */
public final class AudioController {
    private final Context context;
    private MediaPlayer player;

    public AudioController(Context context) {
        this.context = context;
    }

    /** Prepares the sound at the uri in the background, dropping any sound prepared before. */
    public synchronized void prepare(Uri uri, AudioPreparedListener listener) {
        reset();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (java.io.IOException | RuntimeException e) {
            // A bad data source releases the new player before the listener hears of the failure,
            // so start finds no half-set player.
            reset();
            listener.onAudioPrepareFailed(e);
            return;
        }
        mediaPlayer.setOnPreparedListener(listener::onPrepared);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onAudioPrepareFailed(new IllegalStateException("Audio error " + what + "/" + extra));
            // Returning true marks the error as handled, so MediaPlayer does not also call its
            // completion listener.
            return true;
        });
        mediaPlayer.prepareAsync();
    }

    /** Starts the prepared sound; without one nothing happens. */
    public synchronized void start() {
        if (player != null) {
            player.start();
        }
    }

    public synchronized void reset() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
