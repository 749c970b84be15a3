/*
 * Process-wide flags set by one synchronized init call; the volatile fields let other threads read
 * the outcome without taking the lock.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.darkroom.jnibindings.MediaAnalyzer$NativePeer;

/**
 * Whether the media analyzer's native side is ready: init was called, its library loaded and its
 * database opened. A media analyzer can only be made once all three hold.
 */
public final class DarkroomInitState {
    public static volatile boolean initCalled;
    public static volatile boolean jniLoaded;
    public static volatile boolean initSucceeded;

    private DarkroomInitState() {
    }

    /** Loads the native library and opens the analyzer's database, once. */
    public static synchronized void init(Context context) {
        if (initCalled) {
            return;
        }
        // Set before the loading steps, so a failed load is not retried by a later call.
        initCalled = true;
        jniLoaded = NativeLibraryLoader.loadLibrary("mediaanalyzer-jni");
        // The database is opened only when the library loaded, so a failed load leaves
        // initSucceeded false without calling into native code.
        initSucceeded = jniLoaded
                && MediaAnalyzer$NativePeer.initDatabase(context.getDatabasePath("darkroom.db").getPath(), false);
    }
}
