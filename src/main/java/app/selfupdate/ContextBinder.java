/*
 * Loads the native library named by LIBRARY each time an instance is built, and logs a warning
 * that carries the app's package name when the loader reports that the load failed.
 */
package app.selfupdate;

/**
 * Readies the live streaming native libraries for the app: loading them once, when the streaming
 * components are built. A library that cannot be loaded is logged; the app's streaming then runs
 * without it.
 */
public final class ContextBinder {
    public static final String LIBRARY = "mediastreaming";

    public ContextBinder(Injector injector) {
        if (!NativeLibraryLoader.loadLibrary(LIBRARY)) {
            Logger3.logWarning("ContextBinder", "Live streaming library not loaded for "
                    + ContextProvider.getApplicationContext(injector).getPackageName());
        }
    }
}
