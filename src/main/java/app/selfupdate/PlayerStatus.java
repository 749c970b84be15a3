/*
 * A single-constant enum pairing STATE_UNKNOWN with the string "unknown" it is logged as.
 */
package app.selfupdate;

/** The state a player's surface is in, as heartbeats log it. */
public enum PlayerStatus {
    STATE_UNKNOWN("unknown");

    public final String value;

    PlayerStatus(String value) {
        this.value = value;
    }
}
