/*
 * A value type naming where a player was opened. Equality and hashing use the origin and
 * sub-origin, and the derived strings value and rowId are fixed at construction from those same
 * fields. The predefined constants cover common origins; only CHAINING and EVENT_CAPPED carry a
 * sub-origin.
 */
package app.selfupdate;

import java.util.Objects;

/**
 * Where a video player was opened from, as an origin and a sub-origin (the surface within it);
 * logged with every playback event.
 */
public final class PlayerOrigin {
    public static final PlayerOrigin UNKNOWN = new PlayerOrigin("unknown", null);
    public static final PlayerOrigin DEFAULT = new PlayerOrigin("default", null);
    public static final PlayerOrigin EXEMPT = new PlayerOrigin("exempt", null);
    public static final PlayerOrigin CHAINING = new PlayerOrigin("chaining", "chaining");
    public static final PlayerOrigin CHANNEL_VIEW = new PlayerOrigin("channel_view", null);
    public static final PlayerOrigin EVENT_CAPPED = new PlayerOrigin("event_capped", "event_capped");
    public static final PlayerOrigin INLINE_PLAYER = new PlayerOrigin("inline_player", null);
    public static final PlayerOrigin REPRESENTATION_TRACKED = new PlayerOrigin("representation_tracked", null);
    public static final PlayerOrigin STORIES_AUTOPLAY = new PlayerOrigin("stories_autoplay", null);
    public static final PlayerOrigin WATCH_PLAYER = new PlayerOrigin("watch_player", null);

    /**
     * origin must not be null, or equals throws NullPointerException. subOrigin may be null and
     * then drops out of the full name.
     */
    public final String origin;
    public final String subOrigin;
    /** The origin, under the name the player code reads it by. */
    public final String value;
    /** The row a per-origin setting is kept under: the full name. */
    public final String rowId;

    public PlayerOrigin(String origin, String subOrigin) {
        this.origin = origin;
        this.value = origin;
        this.subOrigin = subOrigin;
        // Computed once after origin and subOrigin are set. For example, CHAINING gets
        // "chaining:chaining" and DEFAULT gets "default".
        this.rowId = getFullName();
    }

    /** The origin alone. */
    public String getName() {
        return origin;
    }

    /** The origin and sub-origin, "origin:subOrigin" (the origin alone without one). */
    public String getFullName() {
        return subOrigin == null ? origin : origin + ":" + subOrigin;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and other classes; because the class is final, no subclass can
        // make the comparison asymmetric.
        if (!(o instanceof PlayerOrigin)) {
            return false;
        }
        PlayerOrigin other = (PlayerOrigin) o;
        // Objects.equals makes two null sub-origins equal, so new PlayerOrigin("default", null)
        // equals DEFAULT.
        return origin.equals(other.origin) && Objects.equals(subOrigin, other.subOrigin);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields equals compares, so equal origins land in the same hash
        // bucket.
        return Objects.hash(origin, subOrigin);
    }

    @Override
    public String toString() {
        // Matches rowId, so a logged origin and its settings row use the same string.
        return getFullName();
    }
}
