package app.selfupdate;

/**
 * Funnels of feed prefetching and media playback.
 */
public final class FunnelDefinitions {

    public static final FunnelDefinition FEED_PREFETCH = new FunnelDefinition("feed_prefetch");
    public static final FunnelDefinition KEYFRAMES_PLAYBACK = new FunnelDefinition("keyframes_playback");
    public static final FunnelDefinition SHOWREEL_PLAYER = new FunnelDefinition("showreel_player");

    private FunnelDefinitions() {
    }
}
