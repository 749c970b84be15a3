/*
 * Routes player errors to the AppErrorReporter singleton as soft reports and folds the video id
 * and source into the message text; warnings go only to Android's log.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Reports errors of the video player and other components to the application's error reporter
 * (warnings only to Android's log).
 */
public class ErrorLogger {

    public static void warn(String category, String message) {
        // The category becomes the Android log tag.
        Log.w(category, message);
    }

    public static void report(Throwable error) {
        // Always filed under the fixed category "ErrorLogger".
        AppErrorReporter.getInstance().softReport("ErrorLogger", error);
    }

    /** Reports the error with the video it happened on. */
    public void report(String category, String message, String videoId) {
        AppErrorReporter.getInstance().softReport(category, message + " [video " + videoId + "]");
    }

    /** Reports a playback error of the video from the source, under its reliability label. */
    public static void log(ErrorLogger logger, String videoId, Object source, String label, String message) {
        // The label is the report's category; with videoId "v1" and a source printing as "dash",
        // the message ends in "[video v1, dash]".
        AppErrorReporter.getInstance().softReport(label, message + " [video " + videoId + ", " + source + "]");
    }

    /** Reports an error of the source (its name is the category) with its message. */
    public void logError(String source, String message) {
        AppErrorReporter.getInstance().softReport(source, message);
    }
}
