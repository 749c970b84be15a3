/*
 * Callback with one method, which gets the state holder whenever the fetch state changes.
 */
package app.selfupdate;

/** Hears the state of a surface's data fetch change. */
public interface FetchStateListener {
    void onStateChanged(StateHandler state);
}
