package app.selfupdate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the resource cache settings stored in the app's "resource_settings" preferences; all
 * caches are off until a size is stored.
 */
public final class ResourceSettingsProvider {
    public static ResourceSettings load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("resource_settings", Context.MODE_PRIVATE);
        return new ResourceSettings(
                prefs.getInt("bridge_level", 0),
                prefs.getInt("parser_cache_size", 0),
                prefs.getInt("drawable_cache_size", 0),
                prefs.getBoolean("xml_cache_enabled", false));
    }
}
