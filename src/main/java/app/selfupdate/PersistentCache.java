/*
 * Restores saved recent views from shared preferences into the helper it was built with, using
 * fields copied from a PersistentCacheBuilder.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/** A recent-views helper with the preference its views were saved under, read back by {@link #load}. */
public final class PersistentCache {
    public final String tag;
    public final Object value;
    public final FbSharedPreferences prefs;
    public final RecentVPVsSerializer serializer;
    public final PrefKey prefKey;

    public PersistentCache(PersistentCacheBuilder builder) {
        this.tag = builder.tag;
        this.value = builder.value;
        this.prefs = builder.prefs;
        this.serializer = builder.serializer;
        this.prefKey = builder.prefKey;
    }

    public final void load() {
        // A missing key gives null; value must be a RecentVpvHelper, or the cast in the next
        // branch throws ClassCastException.
        String saved = prefs.getString(prefKey, null);
        if (saved != null) {
            serializer.restore((RecentVpvHelper) value, saved);
        } else {
            android.util.Log.d(tag, "no saved recent views");
        }
    }
}
