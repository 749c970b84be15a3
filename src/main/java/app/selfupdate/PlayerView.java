/*
 * Each setVideo tears down the previous video first: it releases the old player and removes every
 * child view. It then creates a new MediaPlayer and SurfaceView, and the surface's callbacks
 * attach or detach the display only while that player is still the current one. Preparation runs
 * asynchronously after the player is stored.
 */
package app.selfupdate;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The view a video player draws into, found by id in the scrubber layout. A video set on it is
 * prepared on Android's media player and drawn on a surface it shows; releasing frees the player,
 * resetting takes the surface away. Its subscriptions are its owner's to fill and clear.
 */
public class PlayerView extends FrameLayout {
    private final SubscriptionList subscriptions = new SubscriptionList();
    /**
     * The current player, or null after release; the surface callbacks compare against it to
     * ignore surfaces whose player is no longer current.
     */
    private MediaPlayer mediaPlayer;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionList getSubscriptions() {
        return subscriptions;
    }

    /** Prepares the video at the URI, in place of the one set before, and shows its surface. */
    public void setVideo(Context context, Uri uri) throws IOException {
        // Doing both first ensures at most one player and one surface exist at a time.
        release();
        reset();
        final MediaPlayer player = new MediaPlayer();
        // Can throw IOException out of setVideo; by then the previous video is already released
        // and its surface removed, so the view shows nothing.
        player.setDataSource(context, uri);
        final SurfaceView surface = new SurfaceView(getContext());
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The identity check keeps this surface from attaching to a player that was
                // released or replaced before the surface came up.
                if (mediaPlayer == player) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer == player) {
                    // Detaching on destroy stops the player drawing to a surface that no longer
                    // exists.
                    player.setDisplay(null);
                }
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Stored before preparation starts, so the identity checks in the callbacks match this
        // player.
        this.mediaPlayer = player;
        // Returns at once; preparation finishes in the background, and nothing here starts
        // playback when it does.
        player.prepareAsync();
    }

    /** Frees the media player, if a video was set. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes a second release a no-op and makes the surface callbacks
            // skip the freed player.
            mediaPlayer = null;
        }
    }

    /** Takes away the surface a video was drawn on. */
    public void reset() {
        // Removes every child, not just the surface setVideo added.
        removeAllViews();
    }
}
