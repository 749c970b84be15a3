/*
 * Holds the playback funnel constants, plus one name for the feed prefetch funnel.
 */
package app.selfupdate;

/**
 * Funnels of media playback.
 */
public final class FunnelDefinitions {

    public static final FunnelDefinition KEYFRAMES_PLAYBACK = new FunnelDefinition("keyframes_playback");
    public static final FunnelDefinition SHOWREEL_PLAYER = new FunnelDefinition("showreel_player");
    /** The feed's background prefetch, as the full cache handler names it. */
    public static final FunnelDefinition FEED_PREFETCH = FunnelEvents.FEED_PREFETCH;

    private FunnelDefinitions() {
    }
}
