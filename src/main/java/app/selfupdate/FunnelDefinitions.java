package app.selfupdate;

/**
 * Funnels of media playback.
 */
public final class FunnelDefinitions {

    public static final FunnelDefinition KEYFRAMES_PLAYBACK = new FunnelDefinition("keyframes_playback");
    public static final FunnelDefinition SHOWREEL_PLAYER = new FunnelDefinition("showreel_player");

    private FunnelDefinitions() {
    }
}
