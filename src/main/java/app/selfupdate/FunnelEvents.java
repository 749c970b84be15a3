/*
 * Shared funnel constants, one FunnelDefinition per flow, each made once when the class loads.
 */
package app.selfupdate;

/**
 * Funnels of the app's flows.
 */
public final class FunnelEvents {

    public static final FunnelDefinition CONFIRMATION_FUNNEL = new FunnelDefinition("confirmation");
    /**
     * FunnelDefinitions.FEED_PREFETCH points at this same object, so both names log the same
     * funnel.
     */
    public static final FunnelDefinition FEED_PREFETCH = new FunnelDefinition("feed_prefetch");
    public static final FunnelDefinition DOWNLOAD_PROMPT_SHOWN = new FunnelDefinition("download_prompt_shown");
    public static final FunnelDefinition LIVE_STORY_ADDED = new FunnelDefinition("live_story_added");
    public static final FunnelDefinition LIVE_STORY_UPDATED = new FunnelDefinition("live_story_updated");
    public static final FunnelDefinition MAP_FUNNEL = new FunnelDefinition("map");
    /**
     * A different object from FEED_PREFETCH with its own name, "prefetch"; the two are never
     * equal.
     */
    public static final FunnelDefinition PREFETCH = new FunnelDefinition("prefetch");
    public static final FunnelDefinition VIDEO_PLAYBACK_FUNNEL = new FunnelDefinition("video_playback");
    /**
     * ZERO_BALANCE and ZERO_HEADERS are separate objects; because equals is not overridden, each
     * one is matched only by identity.
     */
    public static final FunnelDefinition ZERO_BALANCE = new FunnelDefinition("zero_balance");
    public static final FunnelDefinition ZERO_HEADERS = new FunnelDefinition("zero_headers");

    private FunnelEvents() {
    }
}
