/*
 * A plain enum with no data; AudioFocusListener sets ACQUIRED, LOST and LOST_TRANSIENT.
 */
package app.selfupdate;

/** Where a player's audio focus request stands. */
public enum AudioFocusState {
    UNSET,
    ACQUIRED,
    ACQUIRE_DELAYED,
    ACQUIRE_FAILED,
    LOST,
    LOST_TRANSIENT
}
