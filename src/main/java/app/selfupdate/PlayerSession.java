/*
 * Pairs a fixed player with a surface field that starts null and is the only field that changes.
 */
package app.selfupdate;

import android.view.Surface;

/**
 * One video's playback on screen: the player that plays it and the surface it renders to while
 * the view's surface exists.
 */
public final class PlayerSession {
    public final HeroPlayer heroPlayer;
    public Surface surface;

    public PlayerSession(HeroPlayer heroPlayer) {
        this.heroPlayer = heroPlayer;
    }
}
