/*
 * Asks the update server for a version above the given one and, if there is one, downloads each
 * requested file into that version's directory. Each file is checked against the MD5 the server
 * gives. The new version comes back through the one-element version array and the file sizes
 * through the return value, and the caller must record both. Every exit after the marker starts
 * ends it: 2 when there is no update or on success, 3 on failure.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Downloads over-the-air bundles: asks the update server whether a version newer than the active
 * one exists and, on a connected network, downloads its files into the version's directory,
 * checking each against its checksum. Failures are reported; the download is timed.
 */
public final class BundleStore extends BundleStorage {
    public static final int MARKER = 4456461;

    private final NetworkInfo networkInfo;
    private final ErrorReporter2 errorReporter;
    private final QuickPerformanceLogger logger;
    private final DownloadClient client = new DownloadClient();

    public BundleStore(NetworkInfo networkInfo, ErrorReporter2 errorReporter, QuickPerformanceLogger logger) {
        super(new BundleFetchListener());
        this.networkInfo = networkInfo;
        this.errorReporter = errorReporter;
        this.logger = logger;
    }

    /**
     * Downloads the newest version when it is newer than the given one; answers its files' sizes
     * by name, or null when there is none or it could not be had.
     */
    public Map<String, Long> downloadNewer(int currentVersion, Set<String> files, BundleSettings settings, int[] version) {
        // With no connection the method answers null at once, with no marker and no report.
        if (!networkInfo.isConnected()) {
            return null;
        }
        logger.markerStart(MARKER);
        try {
            JSONObject answer = client.getJson(DownloadClient.endpoint() + "/ota/bundle?version=" + currentVersion
                    + "&files=" + String.join(",", files));
            // A version equal to or below the current one gives null and leaves version[0] and the
            // disk untouched.
            if (answer == null || answer.getInt("version") <= currentVersion) {
                logger.markerEnd(MARKER, (short) 2);
                return null;
            }
            version[0] = answer.getInt("version");
            File dir = settings.bundleDir(version[0]);
            FileUtils.ensureDir(dir);
            Map<String, Long> sizes = new HashMap<>();
            JSONObject described = answer.getJSONObject("files");
            for (String name : files) {
                // If the server omits a requested file, getJSONObject throws JSONException, which
                // fails the whole download.
                JSONObject file = described.getJSONObject(name);
                File target = new File(dir, name);
                client.download(file.getString("url"), target);
                // A mismatch deletes that file and stops the loop, and the catch below turns this
                // into a null answer.
                if (!file.getString("md5").equals(Hashing.hash(FileUtils.readBytes(target), "MD5"))) {
                    target.delete();
                    throw new IOException("Checksum mismatch for " + name + " of version " + version[0]);
                }
                sizes.put(name, target.length());
            }
            logger.markerEnd(MARKER, (short) 2);
            return sizes;
        } catch (IOException | JSONException e) {
            logger.markerEnd(MARKER, (short) 3);
            errorReporter.softReport("BundleStore", "Bundle update failed", e);
            return null;
        }
    }
}
