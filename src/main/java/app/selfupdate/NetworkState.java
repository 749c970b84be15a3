/*
 * Three states: NetworkFetchTask sets FETCHING, and it skips its work once the state is TEAR_DOWN.
 */
package app.selfupdate;

/** State of the story loader's network controller. */
public enum NetworkState {
    IDLE,
    FETCHING,
    TEAR_DOWN
}
