/*
 * Declares a socket's stream-taking strategy, whose only value is NONE.
 */
package app.selfupdate;

/** The strategy of a socket for the streams it is offered; NONE takes none. */
public enum StreamEventListener2 {
    NONE
}
