/*
 * Serves as a callable that downloads one locale's strings file for a given resources version. It
 * can go to an executor or run inline.
 */
package app.selfupdate;

import com.facebook.fbreact.autoupdater.fbhttp.ReactNativeResourcesImpl;

import java.util.concurrent.Callable;

/**
 * Downloads the React Native strings file of a locale for a resources version, through the
 * on-demand resources.
 */
public final class StringsDownloadTask implements Callable<LanguagePackResult> {
    private final ReactNativeResourcesImpl resources;
    private final int version;
    private final String fileName;
    private final String localeKey;

    public StringsDownloadTask(ReactNativeResourcesImpl resources, int version, String fileName, String localeKey) {
        this.resources = resources;
        this.version = version;
        this.fileName = fileName;
        this.localeKey = localeKey;
    }

    @Override
    public LanguagePackResult call() {
        // The fetcher is looked up on every call rather than at construction, so each run uses
        // whatever instance the injection context gives then.
        OnDemandResourceFetcher fetcher = (OnDemandResourceFetcher) ServiceLocator.getInstance(8, 41561, resources.injectionContext);
        return fetcher.fetchResource(version, fileName, localeKey, NetworkTypes.DEFAULT_PRIORITY, true);
    }
}
