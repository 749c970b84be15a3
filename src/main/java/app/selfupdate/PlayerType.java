/*
 * Each constant carries a lowercase logged name, and toString returns it, so string concatenation
 * shows "full_screen" rather than "FULL_SCREEN". valueOf still expects the upper-case constant
 * name.
 */
package app.selfupdate;

/**
 * The kind of player a video plays in; value is the name logged for it.
 */
public enum PlayerType {
    NONE("none"),
    UNKNOWN("unknown"),
    DEFAULT("default"),
    INLINE("inline"),
    FEED("feed"),
    AUTOPLAY("autoplay"),
    CHANNEL("channel"),
    FULL_SCREEN("full_screen"),
    OVERLAY("overlay"),
    SECONDARY_OVERLAY("secondary_overlay"),
    BACKGROUND("background");

    public final String value;

    PlayerType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
