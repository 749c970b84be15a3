/*
 * Holds an injection provider and a fetch listener. A static helper finds the bundle directory
 * through the provider's application context, and getFallback always returns the packaged asset
 * bundle, whatever reason is given.
 */
package app.selfupdate;

import android.content.Context;
import com.facebook.inject.SharedAssistedProvider;
import java.io.File;

/**
 * Where downloaded JS bundles are kept (a directory in the app's files) and which bundle to fall
 * back to when a stored one cannot be loaded: the one packaged in the APK's assets.
 */
public class BundleStorage {
    /** Bundle packaged with the app. */
    public static final String PACKAGED_BUNDLE = "assets://main.jsbundle";

    public final SharedAssistedProvider provider;
    public final BundleFetchListener listener;

    public BundleStorage(SharedAssistedProvider provider, BundleFetchListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    /** For a storage that keeps its bundles elsewhere (the over-the-air bundle store). */
    protected BundleStorage(BundleFetchListener listener) {
        this(null, listener);
    }

    /** The directory holding downloaded bundles, created on first use. */
    public static File getBundleDirectory(BundleStorage storage) {
        Context context = ContextProvider.getApplicationContext(storage.provider);
        File dir = new File(context.getFilesDir(), "js_bundles");
        // mkdirs runs on every call, so the directory is made the first time and left alone
        // afterwards.
        dir.mkdirs();
        return dir;
    }

    /** The packaged bundle, to load when the stored one fails. */
    public BundleSource getFallback(Object reason) {
        // The reason is not used. The packaged path is given as both arguments, with the flag
        // false.
        return new LocalBundleSource(PACKAGED_BUNDLE, PACKAGED_BUNDLE, false);
    }
}
