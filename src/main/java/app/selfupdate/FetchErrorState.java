/*
 * Only NO_ERROR means success; each of the other three names a different failure.
 */
package app.selfupdate;

/** How a fetch failed, if it did: not at all, on the network, at the server, or cancelled. */
public enum FetchErrorState {
    NO_ERROR,
    NETWORK_ERROR,
    SERVER_ERROR,
    CANCELLED
}
