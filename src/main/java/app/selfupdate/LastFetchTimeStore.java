/*
 * Holds the provider and key passed in, unchanged, and exposes one shared preference key built on
 * a fixed path prefix; it reads or writes nothing itself.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** Where a feed keeps the time (in seconds) of its last fetch that brought stories. */
public final class LastFetchTimeStore {
    public static final Object configSource = new PrefKey2("crf/last_fetch_time/");
    public final APAProviderShape0S0000000 provider;
    public final String key;

    public LastFetchTimeStore(APAProviderShape0S0000000 provider, String key) {
        this.provider = provider;
        this.key = key;
    }
}
