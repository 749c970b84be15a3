/*
 * Wraps a private preferences file and a files directory. Versions are plain ints, and 0 in either
 * slot means none. setNextVersion records a download, activateNext promotes it, and forget clears
 * a version from whichever slot holds it. Sizes are keyed by version and file name, so each
 * version keeps its own.
 */
package app.selfupdate;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Map;

/**
 * The over-the-air bundle state, kept in the "ota_bundle" preferences: the active resources
 * version (0: the bundle shipped in the app), the downloaded next one waiting to be activated, and
 * the expected size of each file of the next one. The files of a version live in its own
 * directory.
 */
public final class BundleSettings {
    private final SharedPreferences prefs;
    private final File root;

    public BundleSettings(Context context) {
        this.prefs = context.getSharedPreferences("ota_bundle", Context.MODE_PRIVATE);
        this.root = new File(context.getFilesDir(), "ota_bundles");
    }

    public int currentVersion() {
        return prefs.getInt("current_version", 0);
    }

    public int nextVersion() {
        return prefs.getInt("next_version", 0);
    }

    /** The directory of a version's files. */
    public File bundleDir(int version) {
        return new File(root, Integer.toString(version));
    }

    /** The size a file of the version must have (-1: not known). */
    public long expectedSize(int version, String fileName) {
        // For file main.jsbundle of version 3 the key is size_3_main.jsbundle. A missing key gives
        // -1, which never equals a File.length result, so an unknown size always fails the check.
        return prefs.getLong("size_" + version + "_" + fileName, -1);
    }

    /** Records a downloaded version with its files' sizes, to be activated next. */
    public void setNextVersion(int version, Map<String, Long> sizes) {
        SharedPreferences.Editor editor = prefs.edit().putInt("next_version", version);
        for (Map.Entry<String, Long> size : sizes.entrySet()) {
            editor.putLong("size_" + version + "_" + size.getKey(), size.getValue());
        }
        // commit writes synchronously, so the next version is stored before the caller announces
        // it.
        editor.commit();
    }

    /** Makes the next version the active one. */
    public void activateNext() {
        // Reads next before editing. If next is 0, current becomes 0 and the shipped bundle serves
        // again.
        prefs.edit().putInt("current_version", nextVersion()).putInt("next_version", 0).commit();
    }

    /** Forgets a version: it is no longer active or next, so the shipped bundle serves again. */
    public void forget(int version) {
        SharedPreferences.Editor editor = prefs.edit();
        // A slot is cleared only when it holds this version. Forgetting 4 while 5 is next leaves 5
        // in place, and the version's size keys stay.
        if (currentVersion() == version) {
            editor.putInt("current_version", 0);
        }
        if (nextVersion() == version) {
            editor.putInt("next_version", 0);
        }
        editor.commit();
    }
}
