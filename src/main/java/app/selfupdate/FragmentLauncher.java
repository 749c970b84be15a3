/*
 * Starts the marker that overrideMarker returns for the props and the intent's target class, using
 * the registry found under 41173. The intent must name an explicit component, and no activity is
 * launched here.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/**
 * Gets a fragment surface's launch under way: its render marker (by the props' marker id) starts
 * now, before the host activity opens, so the marker times the whole load.
 */
public final class FragmentLauncher {
    private FragmentLauncher() {
    }

    public static void launch(Context context, BaseProps props, Intent intent) {
        RenderMarkerRegistry registry = (RenderMarkerRegistry) ServiceLocator.lookup(-1, 41173, ServiceLocator.get(context));
        RenderMarkerRegistry.overrideMarker(registry, props, intent.getComponent().getClassName()).start();
    }
}
