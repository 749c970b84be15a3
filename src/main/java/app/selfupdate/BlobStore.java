/*
 * getDirectory builds root/name[/scope]/vN and deletes every sibling that is not the current
 * version. It then creates that directory and applies the age policies and the enabled size
 * policies, in that order, to its top-level regular files. Every call repeats this cleanup, so
 * each call scans and may delete files.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Named directories for files the app keeps across restarts, under its files directory. A
 * directory is laid out as name[/scope]/v{version}: other versions of the same store are deleted
 * when it is opened, and its age and size policies are applied then.
 */
public final class BlobStore {
    private final File root;

    public BlobStore(Context context) {
        this.root = new File(context.getFilesDir(), "blobstore");
    }

    /** The store's directory, created if needed, after its policies have been applied. */
    public File getDirectory(StoreConfig config) {
        File base = new File(root, config.name);
        // Any other scope policy ignores the scope, so all scopes share one directory per name.
        if (config.scopePolicy == ScopePolicy.STANDARD && config.scope != null) {
            base = new File(base, config.scope);
        }
        String current = "v" + config.version;
        File[] versions = base.listFiles();
        // listFiles returns null when the base does not exist yet, as on first use.
        if (versions != null) {
            for (File old : versions) {
                if (!old.getName().equals(current)) {
                    delete(old);
                }
            }
        }
        File dir = new File(base, current);
        // The isDirectory check keeps mkdirs returning false for an existing directory from
        // counting as a failure.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        long now = System.currentTimeMillis();
        for (AgePolicy age : config.agePolicies) {
            for (File file : files(dir)) {
                if (now - file.lastModified() > age.maxAgeMs) {
                    file.delete();
                }
            }
        }
        for (SizePolicy size : config.sizePolicies) {
            if (size.enabled) {
                trim(dir, size);
            }
        }
        return dir;
    }

    private static void trim(File dir, SizePolicy size) {
        List<File> files = files(dir);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Nothing is removed until the total exceeds maxBytes, and removal then stops at
        // trimBytes. Example: maxBytes 100, trimBytes 60, files of 50, 30 and 40 bytes from oldest
        // to newest: the total of 120 drops the 50 (70 left) and the 30 (40 left) and keeps the
        // 40.
        if (total <= size.maxBytes) {
            return;
        }
        files.sort(Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (total <= size.trimBytes) {
                break;
            }
            total -= file.length();
            file.delete();
        }
    }

    private static List<File> files(File dir) {
        File[] list = dir.listFiles(File::isFile);
        return list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; listFiles is null
        // for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
