/*
 * Delegates to app.selfupdate.NativeLibraryLoader.loadLibrary, passing the short name through
 * unchanged and returning its result.
 */
package X;

/**
 * Loads native libraries by short name, as {@link app.selfupdate.NativeLibraryLoader} does.
 */
public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    /** Loads the library once; returns whether it is loaded. */
    public static boolean loadLibrary(String shortName) {
        return app.selfupdate.NativeLibraryLoader.loadLibrary(shortName);
    }
}
