/*
 * Writes the same fixed marker each time a React context finishes initializing; it keeps no state.
 */
package app.selfupdate;

import com.facebook.react.bridge.ReactMarker;

/** Marks that a surface host's instance runs. */
public final class LaunchCallback implements ReactInstanceEventListener {
    @Override
    public void onReactContextInitialized(ReactInstanceHolder context) {
        ReactMarker.logMarker("SURFACE_HOST_LAUNCHED");
    }
}
