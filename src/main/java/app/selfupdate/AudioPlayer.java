package app.selfupdate;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * One of the delights' sounds. play() applies shouldPlay: while it is set the sound starts (once
 * loaded), and once it is cleared a playing sound is stopped and let go.
 */
public class AudioPlayer {
    public boolean shouldPlay;
    private final Uri sound;
    private MediaPlayer player;

    protected AudioPlayer(Uri sound) {
        this.sound = sound;
    }

    public synchronized void play(Context context) {
        if (shouldPlay) {
            if (player == null && context != null) {
                player = MediaPlayer.create(context, sound);
            }
            if (player != null) {
                player.start();
            }
        } else if (player != null) {
            player.release();
            player = null;
        }
    }
}
