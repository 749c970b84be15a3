/*
 * Immutable bundle for one player. The constructor stores the five references as given, with no
 * copying or null checks, so the listeners list stays shared with whoever built it.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.VideoPlayRequest;

import java.util.List;

/**
 * One player of the player service and what it plays with: its listeners, the request it plays,
 * the controller it reports to, where its last manifest is shared (null for none) and its settings.
 */
public final class HeroPlayerContext {
    /**
     * The same list object the caller passed in, so changes the caller makes to it later show here
     * too.
     */
    public final List<HeroPlayerListener> listeners;
    public final VideoPlayRequest videoPlayRequest;
    public final PlayerControllerCallback controllerCallback;
    public final ManifestHolder manifestHolder;
    public final HeroPlayerConfig config;

    public HeroPlayerContext(List<HeroPlayerListener> listeners, VideoPlayRequest videoPlayRequest,
            PlayerControllerCallback controllerCallback, ManifestHolder manifestHolder, HeroPlayerConfig config) {
        this.listeners = listeners;
        this.videoPlayRequest = videoPlayRequest;
        this.controllerCallback = controllerCallback;
        this.manifestHolder = manifestHolder;
        this.config = config;
    }
}
