/*
 * Serves a resource file for a version, name and resource id in a fixed order. It tries the store
 * first, then runs the offline and metered-network checks, then takes the stored description or a
 * fresh one from the server. Last it downloads into a temp file, checks the checksum and moves the
 * file into the store. Every failure comes out as a LanguagePackException with an error type.
 */
package app.selfupdate;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

/**
 * Fetches on-demand resource files: from the store when it holds them, otherwise by their
 * description (stored, or asked of the server and then stored) downloaded, checked against their
 * checksum and taken into the store.
 */
public final class FileFetcher {
    public final BundleSettings versions;
    private final Context context;
    private final OtaResourceStore store;
    private final DownloadClient client;
    private final ResourcePolicy policy;
    private final PrefetchConfig prefetchConfig;
    private final NetworkMonitor networkMonitor;
    private final ConnectivityChecker connectivityChecker;

    public FileFetcher(Context context, OtaResourceStore store, BundleSettings versions, DownloadClient client,
            ResourcePolicy policy, PrefetchConfig prefetchConfig, NetworkMonitor networkMonitor,
            ConnectivityChecker connectivityChecker) {
        this.context = context;
        this.store = store;
        this.versions = versions;
        this.client = client;
        this.policy = policy;
        this.prefetchConfig = prefetchConfig;
        this.networkMonitor = networkMonitor;
        this.connectivityChecker = connectivityChecker;
    }

    /**
     * Checks the store only and never downloads.
     */
    public File fetchCachedOptionalResourceFile(int version, String name, String resourceId) {
        return store.getResourceFile(version, name, resourceId);
    }

    public LanguagePackResult fetchResourceFile(int version, String name, String resourceId, Integer networkTypes,
            Integer priority) {
        File cached = store.getResourceFile(version, name, resourceId);
        // A stored file answers at once with true and 0, and a download answers with false and 1,
        // so callers can tell the two paths apart.
        if (cached != null) {
            return new LanguagePackResult(cached, true, 0);
        }
        // Both network checks run before any server call, so an offline fetch, or one not allowed
        // on a metered network, fails fast with NO_NETWORK even when no description is stored.
        if (networkMonitor.isOffline(name)) {
            throw new LanguagePackException(LanguagePackErrorType.NO_NETWORK, "Offline, cannot fetch " + name);
        }
        if (!policy.allowsDownload(networkTypes, connectivityChecker.isMetered(), prefetchConfig)) {
            throw new LanguagePackException(LanguagePackErrorType.NO_NETWORK, "Not fetching " + name + " on a metered network");
        }
        ResourceRecord record = store.getMetadata(name, resourceId, version, version);
        if (record == null) {
            // The description is saved before the download starts, so later fetches of the same
            // resource skip the server call even if this download fails.
            record = describe(version, name, resourceId);
            store.saveResourceMetadata(version, Collections.singletonList(record));
        }
        // A random name keeps concurrent fetches of the same resource from writing to one temp
        // file.
        File tmp = new File(store.tmpDir, UUID.randomUUID().toString());
        // A fetch the user waits for (a version-based priority) downloads at a raised thread priority.
        Thread worker = Thread.currentThread();
        int threadPriority = worker.getPriority();
        if (priority != NetworkTypes.DEFAULT_PRIORITY) {
            worker.setPriority(Thread.MAX_PRIORITY);
        }
        try {
            FileUtils.ensureDir(store.tmpDir);
            client.download(record.metadata.downloadUrl, tmp);
            String checksum = record.metadata.checksum;
            // A null checksum skips the check. Otherwise the MD5 hash of the downloaded bytes must
            // equal it, and the whole file is read into memory to compute that hash.
            if (checksum != null && !checksum.equals(Hashing.hash(FileUtils.readBytes(tmp), "MD5"))) {
                throw new LanguagePackException(LanguagePackErrorType.CHECKSUM_MISMATCH, "Checksum mismatch for " + name);
            }
            File stored = store.moveResourceFile(record, tmp);
            if (stored == null) {
                throw new LanguagePackException(LanguagePackErrorType.GENERIC, "Cannot store " + name);
            }
            return new LanguagePackResult(stored, false, 1);
        } catch (IOException e) {
            throw new LanguagePackException(e, LanguagePackErrorType.DOWNLOAD_FAILED, "Download of " + name + " failed");
        } finally {
            // Runs on every path: the temp file is deleted, and the calling thread gets its
            // earlier priority back even when the download throws.
            tmp.delete();
            worker.setPriority(threadPriority);
        }
    }

    /** Asks the server for the description of a resource of a version. */
    private ResourceRecord describe(int version, String name, String resourceId) {
        String url = DownloadClient.endpoint() + "/resources?version=" + version + "&name=" + name + "&flavor=" + resourceId
                + "&app=" + context.getPackageName();
        try {
            return ResourceRecord.fromJson(name, resourceId, version, client.getJson(url));
        } catch (FileNotFoundException e) {
            throw new LanguagePackException(e, LanguagePackErrorType.NOT_FOUND, "No resource " + name + " for " + resourceId);
        } catch (IOException | JSONException e) {
            throw new LanguagePackException(e, LanguagePackErrorType.GENERIC, "Resource description failed");
        }
    }
}
