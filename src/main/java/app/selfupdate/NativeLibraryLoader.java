/*
 * Static wrappers over SoLoader with no state of their own: loadLibrary and load make the same
 * call, and unpack asks SoLoader to extract the library with its dependencies and return its file.
 */
package app.selfupdate;

import com.facebook.soloader.SoLoader;

import java.io.File;
import java.io.IOException;

/**
 * The app's entry to native libraries: loads them by short name through SoLoader, and finds a
 * library's file for code that hands the path on.
 */
public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    /** Loads the library once; returns whether it is loaded. */
    public static boolean loadLibrary(String shortName) {
        return SoLoader.loadLibrary(shortName);
    }

    /** Same as {@link #loadLibrary}, the spelling used by the media and camera code. */
    public static boolean load(String shortName) {
        return SoLoader.loadLibrary(shortName);
    }

    /** The library's file; fails when the library is not on the library path. */
    public static File unpack(String shortName) throws IOException {
        // An IOException from SoLoader reaches the caller unchanged.
        return SoLoader.unpackLibraryAndDependencies(shortName);
    }
}
