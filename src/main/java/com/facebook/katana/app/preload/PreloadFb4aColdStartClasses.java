/*
 * Loads a fixed list of class names through this class's own loader without running their static
 * initializers. It fails fast on the first name that cannot be found.
 */
package com.facebook.katana.app.preload;

/**
 * The classes that the app's cold start uses, loaded ahead of time off the main thread so that
 * the start does not wait on loading them.
 */
public final class PreloadFb4aColdStartClasses {
    /**
     * Loaded in this order, so a name missing from the build stops the loop there and the names
     * after it are not preloaded.
     */
    private static final String[] COLD_START_CLASSES = {
        "com.facebook.selfupdate2.SelfUpdateActivity",
        "app.selfupdate.SelfUpdateChecker",
        "app.selfupdate.SelfApkUpdateManager",
        "app.selfupdate.ReleaseInfoStore",
        "com.facebook.prefs.shared.FbSharedPreferences",
    };

    private PreloadFb4aColdStartClasses() {
    }

    /** Loads each class without initializing it; a class that is missing fails the preload. */
    public static void preloadClasses() {
        ClassLoader loader = PreloadFb4aColdStartClasses.class.getClassLoader();
        for (String name : COLD_START_CLASSES) {
            try {
                // Passing false for initialize leaves each class's static initializer to run at
                // its first real use.
                Class.forName(name, false, loader);
            } catch (ClassNotFoundException e) {
                // The checked exception is rethrown as the unchecked NoClassDefFoundError, with
                // the original kept as its cause, so callers need no throws clause.
                NoClassDefFoundError error = new NoClassDefFoundError(name);
                error.initCause(e);
                throw error;
            }
        }
    }
}
