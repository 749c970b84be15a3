/*
 * Holds the mutable state of one image component; only one update type changes it, and that update
 * replaces the current load.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An image component's state: the load made at initial state, the current load, the caller
 * context with the component's context chain, and the running prefetch.
 */
public final class FrescoStateContainer extends StateContainer {
    public ImageLoadState lastFrescoState;
    public ImageLoadState frescoState;
    public CallerContext callerContextWithContextChain;
    public AtomicReference prefetchData;

    /** Update 0x80000001 makes its parameter the current load. */
    @Override
    public void applyStateUpdate(StateUpdate stateUpdate) {
        if (stateUpdate.type == 0x80000001) {
            // Only the first parameter is read. Updates of other types are ignored, and a
            // parameter that isn't an ImageLoadState throws ClassCastException.
            this.frescoState = (ImageLoadState) stateUpdate.params[0];
        }
    }
}
