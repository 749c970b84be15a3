/*
 * A mutable holder whose public fields are set one by one; build copies them into a
 * PersistentCache, and any field left unset arrives there as null.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/** Builds a {@link PersistentCache}. */
public final class PersistentCacheBuilder {
    public String tag;
    public Object value;
    public FbSharedPreferences prefs;
    public RecentVPVsSerializer serializer;
    public PrefKey prefKey;

    public PersistentCache build() {
        return new PersistentCache(this);
    }
}
