/*
 * A single static lookup that returns a profiler or null.
 */
package app.selfupdate;

import com.facebook.react.uimanager.UIManagerModule;

/**
 * Finds the profiler of a React context's UI manager: type 1 is the classic UI manager, type 2
 * the Fabric renderer, which this runtime does not have.
 */
public final class ProfilerLookup {
    private ProfilerLookup() {
    }

    public static PerformanceProfiler findProfiler(ReactInstanceHolder context, int uiManagerType, boolean nullIfInactive) {
        // With nullIfInactive false, an inactive context is still asked for its UI manager.
        if (uiManagerType == 2 || (nullIfInactive && !context.isActive())) {
            return null;
        }
        Object uiManager = context.getNativeModule(UIManagerModule.class);
        // Also null when the module is missing or is not a PerformanceProfiler.
        return uiManager instanceof PerformanceProfiler ? (PerformanceProfiler) uiManager : null;
    }
}
