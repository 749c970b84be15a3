/*
 * Declares a socket's protocol policy, whose only value, NULL_STATE, means no policy has been
 * chosen yet.
 */
package app.selfupdate;

/** The protocol policy of a socket; NULL_STATE until one is chosen. */
public enum StreamState2 {
    NULL_STATE
}
