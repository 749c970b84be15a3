// Stands in for com.facebook.acra.ErrorReporter (the crash reporting library's custom data).
package com.facebook.acra;

import app.selfupdate.AppErrorReporter;

/**
 * The custom data crash reports carry, kept by the app's error reporter, whose reports carry it
 * too.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void putCustomData(String key, String value) {
        AppErrorReporter.getInstance().putCustomData(key, value);
    }

    public static void removeCustomData(String key) {
        AppErrorReporter.getInstance().removeCustomData(key);
    }
}
