/*
 * Lists a single reason, UNSET, for a player that has not been stopped.
 */
package app.selfupdate;

/**
 * Why a player was last stopped; UNSET until it is stopped.
 */
public enum StopReason {
    UNSET
}
