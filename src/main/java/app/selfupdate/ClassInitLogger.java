/*
 * Writes a class's full name to the debug log under the tag ClassInit; register does exactly what
 * log does.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Notes, at debug level, that a service class has been built.
 */
public final class ClassInitLogger {
    private ClassInitLogger() {
    }

    public static void log(Class cls) {
        Log.d("ClassInit", cls.getName());
    }

    public static void register(Class cls) {
        log(cls);
    }
}
