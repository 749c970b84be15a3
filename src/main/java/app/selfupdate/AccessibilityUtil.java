/*
 * Reads the accessibility manager from the interaction's context on every call, with no caching.
 */
package app.selfupdate;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Whether touch exploration is on for the view whose interaction state is given; taps then switch
 * a 360 photo's modes instead of panning it.
 */
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static boolean isEnabled(InteractionHolder interaction) {
        AccessibilityManager manager = (AccessibilityManager) interaction.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility alone is not enough; touch exploration must be on too, and a missing
        // manager counts as off.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
