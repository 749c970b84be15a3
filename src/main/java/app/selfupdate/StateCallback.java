/*
 * Passes fetch state changes to the fragment, recomputing loaded from scratch on every change.
 */
package app.selfupdate;

/** Keeps the Voyager endpoint screen's loaded flag in step with its data fetch. */
public final class StateCallback implements FetchStateListener {
    private final VoyagerEndpointFragment fragment;

    public StateCallback(VoyagerEndpointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(StateHandler state) {
        // A running fetch or a failure leaves data null and so clears the flag.
        this.fragment.loaded = state.data != null;
    }
}
