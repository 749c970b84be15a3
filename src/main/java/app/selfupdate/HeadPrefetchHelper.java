/*
 * The static configSource builds preference keys below the csr/last_head_fetch node, and each
 * instance reads and writes those times through the FbSharedPreferences it takes from the
 * injector.
 */
package app.selfupdate;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * When the stories of each key last had a head fetch from the network (wall clock ms, under
 * "csr/last_head_fetch/" and the key's id), so a prefetch inside the request's window is served
 * from the local preload instead.
 */
public final class HeadPrefetchHelper {
    /**
     * Static, so every helper shares one key builder rooted at the same node, and the keys of one
     * story key match across instances.
     */
    public static final PrefKeyBuilder configSource = new PrefKeyBuilder(PrefsHolder.rootKey.child("csr").child("last_head_fetch"));

    public final FbSharedPreferences prefStore;
    public final ScopeState context;

    public HeadPrefetchHelper(Injector injector) {
        this.prefStore = SharedPrefsProvider.get(injector);
        this.context = new ScopeState(1, injector);
    }
}
