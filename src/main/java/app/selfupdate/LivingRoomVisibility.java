/*
 * A static check combining the params' request with the player origin.
 */
package app.selfupdate;

/** Whether a video's living room shows: for a known player origin whose params ask for it. */
public final class LivingRoomVisibility {
    private LivingRoomVisibility() {
    }

    public static boolean isActive(PlayerOrigin origin, boolean requested) {
        // A null or UNKNOWN origin gives false even when the view was requested.
        return requested && origin != null && origin != PlayerOrigin.UNKNOWN;
    }
}
