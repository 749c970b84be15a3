/*
 * Two static steps: store copies four values from the app config into private preferences, and
 * load reads them back into a ResourceSettings snapshot. Both use the same file name and keys, so
 * renaming a key on one side makes load fall back to its default.
 */
package app.selfupdate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The resource cache settings, kept in the app's "resource_settings" preferences so that they can
 * be read as the resources are made, before anything else has started. {@link #store} copies them
 * there from the shipped config (the same names); until it has run, all caches are off.
 */
public final class ResourceSettingsProvider {
    static final String BRIDGE_LEVEL = "bridge_level";
    static final String PARSER_CACHE_SIZE = "parser_cache_size";
    static final String DRAWABLE_CACHE_SIZE = "drawable_cache_size";
    static final String XML_CACHE_ENABLED = "xml_cache_enabled";

    public static ResourceSettings load(Context context) {
        // A missing key gives 0 or false, the off values; for example a fresh install that has not
        // yet run store loads 0, 0, 0 and false.
        SharedPreferences prefs = context.getSharedPreferences("resource_settings", Context.MODE_PRIVATE);
        return new ResourceSettings(
                prefs.getInt(BRIDGE_LEVEL, 0),
                prefs.getInt(PARSER_CACHE_SIZE, 0),
                prefs.getInt(DRAWABLE_CACHE_SIZE, 0),
                prefs.getBoolean(XML_CACHE_ENABLED, false));
    }

    /** Stores the settings of the config for the resources made from now on. */
    public static void store(Context context, AppConfigStore config) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a later load in this process sees the new values.
        context.getSharedPreferences("resource_settings", Context.MODE_PRIVATE).edit()
                .putInt(BRIDGE_LEVEL, config.getInt(BRIDGE_LEVEL, 0))
                .putInt(PARSER_CACHE_SIZE, config.getInt(PARSER_CACHE_SIZE, 0))
                .putInt(DRAWABLE_CACHE_SIZE, config.getInt(DRAWABLE_CACHE_SIZE, 0))
                .putBoolean(XML_CACHE_ENABLED, config.isEnabled(XML_CACHE_ENABLED))
                .apply();
    }
}
