/*
 * A thin wrapper that passes the old APK, the diff and the output file straight to the native
 * bsdiff library's patch call.
 */
package app.selfupdate;

import com.facebook.common.patch.core.BsdiffNativeLibrary;
import java.io.File;
import java.io.IOException;

/** Rebuilds a new APK from the installed one and a downloaded binary diff. */
public class ApkPatcher {
    private final BsdiffNativeLibrary library;

    public ApkPatcher(BsdiffNativeLibrary library) {
        this.library = library;
    }

    /** Writes the patched APK; the old APK and the diff are left as they are. */
    public void patch(File oldApk, File diff, File patchedApk) throws IOException {
        library.patch(oldApk, diff, patchedApk);
    }
}
