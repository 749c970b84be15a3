/*
 * Static factory for a tri-state provider of the video_debug_overlay preference.
 */
package app.selfupdate;

import com.facebook.common.util.TriState;
import com.facebook.prefs.shared.FbSharedPreferences;

/** Whether the video debug overlay is turned on in the preferences (unset until turned on or off). */
public final class DebugOverlaySettings {
    public static final PrefKey2 KEY = PrefsHolder.ROOT.extend("video_debug_overlay");

    private DebugOverlaySettings() {
    }

    public static TriStateProvider getEnabledProvider(Injector injector) {
        FbSharedPreferences preferences = (FbSharedPreferences) ServiceLocator.get(34166, injector);
        // The preference is read on every call, not when the provider is made. A key never written
        // yields UNSET; otherwise the stored boolean becomes the matching tri-state.
        return () -> preferences.contains(KEY) ? TriState.valueOf(preferences.getBoolean(KEY, false)) : TriState.UNSET;
    }
}
