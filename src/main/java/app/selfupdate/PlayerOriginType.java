/*
 * Enum of origin kinds whose toString lowercases the constant name; for example, LIVING_ROOM
 * prints "living_room".
 */
package app.selfupdate;

import java.util.Locale;

/**
 * Kinds of player origin; toString gives the origin name as PlayerOrigin carries it ("default").
 */
public enum PlayerOriginType {
    DEFAULT,
    FEED,
    FEED_DETAIL,
    FEED_STORY,
    CHANNEL,
    LIVING_ROOM,
    AUTOPLAY_ORIGIN,
    SOME;

    @Override
    public String toString() {
        // Locale.US keeps the result the same on every device; under a Turkish default locale, the
        // "I" in FEED_DETAIL would lowercase to a dotless i.
        return name().toLowerCase(Locale.US);
    }
}
