/*
 * Gives each reason a playback change can have, and the lowercase string that is logged for it.
 */
package app.selfupdate;

/** Why a video player was started, paused or moved; {@link #value} is the logged name. */
public enum PlayReason {
    UNKNOWN("unknown"),
    NONE("none"),
    AUTOPLAY("autoplay"),
    AUTO_START("auto_start"),
    USER_INITIATED("user_initiated"),
    RESUME("resume"),
    LOOP("loop"),
    COMPLETE("complete"),
    SCRUB("scrub"),
    SYSTEM("system"),
    RELEASE("release"),
    RELEASE_ERROR("release_error"),
    REPLICA_RETRY("replica_retry"),
    PLAYER_ERROR("player_error"),
    BY_AUTOPLAY("by_autoplay"),
    BY_INLINE_AUTOPLAY("by_inline_autoplay"),
    BY_HOST_VIDEO("by_host_video"),
    BY_OTHER_VIDEO("by_other_video"),
    BY_NEW_PLAYER("by_new_player"),
    BY_STOP("by_stop"),
    BY_SEEK("by_seek"),
    BY_LIVE_SEEK("by_live_seek"),
    BY_RESTORE_POSITION("by_restore_position"),
    TRACKED_PAUSE("tracked_pause"),
    TRACKED_PLAYBACK("tracked_playback"),
    IGNORED_PAUSE("ignored_pause"),
    RESET_PAUSE("reset_pause"),
    PROPERTY_BAG_PAUSE("property_bag_pause"),
    MARKETPLACE_TAB("marketplace_tab"),
    BY_USER("by_user");

    /**
     * Set once per constant by the constructor and read by logging. Renaming a constant leaves the
     * logged string as it is, but editing the string changes what gets logged.
     */
    public final String value;

    PlayReason(String value) {
        this.value = value;
    }
}
