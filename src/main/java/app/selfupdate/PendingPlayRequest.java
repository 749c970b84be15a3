/*
 * An immutable record of a held-back play request: the trigger reason and the position to start
 * from.
 */
package app.selfupdate;

/**
 * A play request a plugin held back (its trigger and the position to play from), posted on the
 * player's bus when the plugin lets it go.
 */
public final class PendingPlayRequest {
    public final PlayReason triggerType;
    public final int position;

    public PendingPlayRequest(PlayReason triggerType, int position) {
        this.triggerType = triggerType;
        this.position = position;
    }
}
