/*
 * Joins the store, settings and listener under the object's lock. checkForUpdate downloads a next
 * version and records it. refresh checks file sizes, then activates the next version or drops a
 * bad one. getUpdatedPath finds files of the active version through the shared BundleCache. Only
 * the file names given at construction are downloaded, checked or resolved, and their order fixes
 * their cache slots. Subclasses can override the two failure hooks to change what a failed check
 * does.
 */
package app.selfupdate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shared.AutoUpdater;

/**
 * Keeps the app's over-the-air bundle up to date: {@link #checkForUpdate} downloads a newer
 * version as the next one; {@link #refresh} activates the next version once each of its tracked
 * files has its expected size, and drops a version (next or active) whose files do not, so the
 * shipped bundle serves again. {@link #getUpdatedPath} names a file of the active version.
 */
public abstract class BundleUpdater implements AutoUpdater {
    private final BundleStore store;
    protected final BundleSettings settings;
    protected final BundleEventListener listener;
    private final List<String> files;

    protected BundleUpdater(BundleStorage storage, BundleSettings settings, BundleEventListener listener, Set<String> files) {
        // The storage must be a BundleStore; anything else fails this cast at construction.
        this.store = (BundleStore) storage;
        this.settings = settings;
        this.listener = listener;
        this.files = new ArrayList<>(files);
    }

    /** Asks for a newer version than the active one and downloads it as the next. */
    public final synchronized boolean checkForUpdate() {
        int[] version = new int[1];
        // Compares against the higher of active and next, so a version that is downloaded but not
        // yet active is not fetched again. With current 3 and next 5, it asks for a version above
        // 5.
        Map<String, Long> sizes = store.downloadNewer(Math.max(settings.currentVersion(), settings.nextVersion()),
                new java.util.LinkedHashSet<>(files), settings, version);
        if (sizes == null) {
            return false;
        }
        settings.setNextVersion(version[0], sizes);
        listener.onBundleDownloaded(version[0]);
        return true;
    }

    /** Activates a checked next version, or drops a version whose files fail the check. */
    public final synchronized void refresh() {
        int next = settings.nextVersion();
        int current = settings.currentVersion();
        if (next > current) {
            for (String name : files) {
                long expected = settings.expectedSize(next, name);
                long actual = new File(settings.bundleDir(next), name).length();
                // One size mismatch drops the next version and stops, and the active version stays
                // in use.
                if (expected != actual) {
                    onNextBundleCheckFailed(next, expected, actual);
                    return;
                }
            }
            settings.activateNext();
            // The cache holds paths of the old version, so it is cleared after activation and
            // before the listener is told.
            resetCache();
            listener.onBundleActivated(next);
        } else if (current > 0) {
            for (String name : files) {
                long expected = settings.expectedSize(current, name);
                long actual = new File(settings.bundleDir(current), name).length();
                if (expected != actual) {
                    onActivatedBundleCheckFailed(current, expected, actual);
                    return;
                }
            }
        }
    }

    /** The updated file of the active version, as the route engine names it: see getUpdatedPath. */
    public final String getBundlePath(String fileName) {
        return getUpdatedPath(fileName);
    }

    @Override
    public final synchronized String getUpdatedPath(String fileName) {
        int index = files.indexOf(fileName);
        int current = settings.currentVersion();
        // Untracked names and version 0 give null without touching the cache.
        if (index < 0 || current == 0) {
            return null;
        }
        if (index < BundleCache.entries.length && BundleCache.entries[index] != null) {
            return BundleCache.entries[index];
        }
        File file = new File(settings.bundleDir(current), fileName);
        String path = file.isFile() ? file.getAbsolutePath() : null;
        if (index < BundleCache.entries.length) {
            // A null path is stored as well, but it reads as a miss next time, so a missing file
            // is looked up again on each call.
            BundleCache.entries[index] = path;
        }
        return path;
    }

    /** Forgets a version and its files. */
    public void resetBundleState(int locVersion) {
        settings.forget(locVersion);
        // listFiles gives null when the directory does not exist, hence the check. The directory
        // itself can only be deleted once it is empty.
        File[] stale = settings.bundleDir(locVersion).listFiles();
        if (stale != null) {
            for (File file : stale) {
                file.delete();
            }
        }
        settings.bundleDir(locVersion).delete();
        listener.onBundleDropped(locVersion);
    }

    public void onActivatedBundleCheckFailed(int locVersion, long expectedFileSize, long actualFileSize) {
        resetBundleState(locVersion);
    }

    public void onNextBundleCheckFailed(int locVersion, long expectedFileSize, long actualFileSize) {
        resetBundleState(locVersion);
    }

    private void resetCache() {
        java.util.Arrays.fill(BundleCache.entries, null);
    }
}
