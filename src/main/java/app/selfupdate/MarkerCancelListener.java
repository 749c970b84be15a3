/*
 * Watches quick-log markers and cancels the marker held under the fallback id 196685 whenever any
 * other marker ends or aborts. cancelMarker reaches the MarkerFactory through the
 * RenderMarkerRegistry's scoped injector, so it looks markers up in the same place the registry
 * creates them; value and point callbacks are ignored.
 */
package app.selfupdate;

import com.facebook.quicklog.MarkerListener;

import javax.inject.Singleton;

@Singleton
public final class MarkerCancelListener implements MarkerListener {
    public static volatile MarkerCancelListener instance;
    private ScopeState injector;

    public MarkerCancelListener(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }

    public final void cancelMarker() {
        // findMarker may return null when no fallback marker exists, in which case nothing
        // happens.
        RenderMarker marker = ((MarkerFactory) ServiceLocator.resolve(0, 34256, ((RenderMarkerRegistry) ServiceLocator.resolve(0, 41173, this.injector)).scopedInjector)).findMarker(196685);
        if (marker != null) {
            marker.cancel();
        }
    }

    // Any other marker ending or aborting cancels the default marker.
    @Override
    public final void onMarkerEnd(int markerId, long instanceKey, long startMs, long endMs, short action) {
        if (markerId != 196685) {
            cancelMarker();
        }
    }

    @Override
    public final void onMarkerAbort(int markerId, long instanceKey, long timeMs) {
        // Same rule as onMarkerEnd: an abort of the fallback marker itself is ignored.
        if (markerId != 196685) {
            cancelMarker();
        }
    }

    /**
     * Annotation and point callbacks do nothing; only end and abort affect markers.
     */
    @Override
    public final void onMarkerInt(int markerId, long instanceKey, String name, int value) {
    }

    @Override
    public final void onMarkerLong(int markerId, long instanceKey, String name, long value) {
    }

    @Override
    public final void onMarkerString(int markerId, long instanceKey, String name, String value) {
    }

    @Override
    public final void onMarkerBoolean(int markerId, long instanceKey, String name, boolean value) {
    }

    @Override
    public final void onMarkerStringArray(int markerId, long instanceKey, String name, String[] value) {
    }

    @Override
    public final void onMarkerPoint(int markerId, long instanceKey, String name, String data, long timeMs) {
    }
}
