/*
 * A user-scoped fetcher that builds the base fetcher's DedupExecutor around the given executor
 * service and its FileFetcher from the context, store, settings, download client, policy and
 * network checks. The fetch and current-version lookup first refresh the JsBundleAutoUpdater found
 * through the scope state. Each public method brackets its work with Tracer calls inside
 * try/finally, so the closing call runs even when fetching throws.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.auth.userscope.UserScoped;
import com.facebook.debug.tracer.Tracer;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Fetches optional resources on demand.
 */
@UserScoped
public final class OnDemandResourceFetcher extends BaseResourceFetcher {
    /**
     * Built from the injector and used as the lookup context for ServiceLocator when obtaining the
     * updater.
     */
    private ScopeState injectorProvider;
    public static StoreInstance userScope;

    public OnDemandResourceFetcher(Injector injector, Context context, OtaResourceStore resourceStore, BundleSettings jsBundleSettings, DownloadClient downloadClient, ResourcePolicy downloaderPolicy, PrefetchConfig prefetchConfig, NetworkMonitor networkMonitor, ConnectivityChecker connectivityChecker, ExecutorService executorService) {
        // The same prefetchConfig goes to both the FileFetcher and the base class's prefetch
        // scheduler.
        super(new DedupExecutor(executorService), new FileFetcher(context, resourceStore, jsBundleSettings, downloadClient, downloaderPolicy, prefetchConfig, networkMonitor, connectivityChecker), prefetchConfig);	
        this.injectorProvider = new ScopeState(1, injector);
    }

    @Override
    public final LanguagePackResult fetchOptionalResourceFile(int locVersion, String name, String resourceId) {
        Tracer.A03("Fb4aOnDemandResourceFetcher.fetchOptionalResourceFile");

        try {
            ((JsBundleAutoUpdater) ServiceLocator.get(0, 41565, this.injectorProvider)).refresh();
            // Refreshing happens before delegating; the plain cached lookup below does not
            // refresh.
            return super.fetchOptionalResourceFile(locVersion, name, resourceId);
        } finally {
            Tracer.A02();
        }
    }

    @Override
    public final File fetchCachedOptionalResourceFile(int locVersion, String name, String resourceId) {
        Tracer.A03("Fb4aOnDemandResourceFetcher.fetchCachedOptionalResourceFile");

        try {
            return super.fetchCachedOptionalResourceFile(locVersion, name, resourceId);
        } finally {
            Tracer.A02();
        }
    }

    public final File fetchCachedFileForCurrentVersion(String name, String resourceId) {
        Tracer.A03("Fb4aOnDemandResourceFetcher.fetchCachedOptionalResourceFile");

        try {
            ((JsBundleAutoUpdater) ServiceLocator.get(0, 41565, this.injectorProvider)).refresh();
            // currentVersion is read after the refresh call, at lookup time, and is not stored.
            return super.fetchCachedOptionalResourceFile(this.fileFetcher.versions.currentVersion(), name, resourceId);
        } finally {
            Tracer.A02();
        }
    }
}
