/*
 * Sends every reporting method through one private write. write logs a warning line and emits a
 * soft_error EventLogger event with the current custom data copied into its params. Sampled
 * reports first pass a per-category counter. Warnings, breadcrumbs and flow events go only to
 * Android's log. Custom data is shared state: a value once set is attached to every later event
 * until it is removed or set to null.
 */
package app.selfupdate;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The application's error reporter. Each report is written to Android's log and as a
 * "soft_error" event (category, message, error, custom data) to the {@link EventLog}; warnings
 * and breadcrumbs only to Android's log. The injector hands it out under every id the code
 * reports errors through.
 */
public final class AppErrorReporter implements ErrorReporter, ErrorReporter2, ErrorReporter3,
        SoftErrorReporter, CrashReporter, CrashReporterProvider {

    private static final String TAG = "ErrorReporter";
    private static final AppErrorReporter INSTANCE = new AppErrorReporter();

    /**
     * A concurrent map, so custom data can change while another thread writes an event; null
     * values are never stored.
     */
    private final Map<String, String> customData = new ConcurrentHashMap<>();
    /**
     * One counter per category, shared by report(ErrorEvent) and reportSampled, so both paths
     * advance the same count for that category.
     */
    private final Map<String, AtomicInteger> sampleCounts = new ConcurrentHashMap<>();

    public static AppErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The Android log line includes the error's stack trace when an error is given, while the
     * event gets only its toString.
     */
    private void write(String category, String message, Throwable error) {
        Log.w(TAG, category + ": " + message, error);
        EventLogger event = new EventLogger("soft_error");
        event.putString("category", category);
        event.putString("message", message);
        if (error != null) {
            event.putString("error", String.valueOf(error));
        }
        // Copies the custom data as it stands now, so later changes to the map do not alter this
        // event's params.
        event.params.putAll(customData);
        event.log();
    }

    @Override
    public void report(String message) {
        write("error", message, null);
    }

    @Override
    public void report(String category, String message) {
        write(category, message, null);
    }

    @Override
    public void report(String category, Throwable error) {
        // The message is the throwable's message, or the text "null" when it has none; a null
        // error throws NullPointerException here.
        write(category, String.valueOf(error.getMessage()), error);
    }

    /** Writes the event once per its sampling frequency. */
    @Override
    public void report(ErrorEvent event) {
        if (sampled(event.category, event.samplingFrequency)) {
            write(event.category, event.message, event.cause);
        }
    }

    @Override
    public void reportEvent(String category, String message) {
        write(category, message, null);
    }

    @Override
    public void softError(String category, String message) {
        write(category, message, null);
    }

    @Override
    public void reportError(String category, Throwable error) {
        write(category, String.valueOf(error.getMessage()), error);
    }

    @Override
    public void softReport(String category, String message) {
        write(category, message, null);
    }

    @Override
    public void softReport(String category, Throwable error) {
        write(category, String.valueOf(error.getMessage()), error);
    }

    @Override
    public void softReport(String category, String message, Throwable error) {
        write(category, message, error);
    }

    @Override
    public void reportSoft(String category, String message, Throwable error) {
        write(category, message, error);
    }

    @Override
    public void reportSoftError(String category, String message) {
        write(category, message, null);
    }

    @Override
    public void logError(String category, String message) {
        write(category, message, null);
    }

    /** Reports an error that should not happen; it is logged at error level. */
    @Override
    public void hardReport(String category, Throwable error) {
        // Logs at error level first and then writes the usual warning line and event, so the error
        // appears twice in Android's log.
        Log.e(TAG, category, error);
        write(category, String.valueOf(error.getMessage()), error);
    }

    @Override
    public void reportSampled(String category, String message, int sampleRate) {
        if (sampled(category, sampleRate)) {
            write(category, message, null);
        }
    }

    /** True for the first call of the category and then once every sampleRate calls. */
    private boolean sampled(String category, int sampleRate) {
        // Takes the count before the increment, so the first call for a category sees 0.
        int count = sampleCounts.computeIfAbsent(category, c -> new AtomicInteger()).getAndIncrement();
        // With sampleRate 3, calls 0, 3 and 6 pass and the others are dropped; a rate of 1, 0 or a
        // negative number lets every call through.
        return sampleRate <= 1 || count % sampleRate == 0;
    }

    @Override
    public void reportWarning(String category, String message) {
        Log.w(TAG, category + ": " + message);
    }

    @Override
    public void logBreadcrumb(String category, String message) {
        Log.i(TAG, category + ": " + message);
    }

    @Override
    public void logEvent(String flowId, String source, String event) {
        Log.i(TAG, source + " [" + flowId + "] " + event);
    }

    @Override
    public void logEventWithId(String flowId, String source, String event, String id) {
        Log.i(TAG, source + " [" + flowId + "] " + event + " " + id);
    }

    @Override
    public void putCustomData(String key, String value) {
        setCustomData(key, value);
    }

    @Override
    public void setCustomData(String key, String value) {
        // Setting null removes the key, because the concurrent map cannot hold null.
        if (value == null) {
            customData.remove(key);
        } else {
            customData.put(key, value);
        }
    }

    @Override
    public void removeCustomData(String key) {
        customData.remove(key);
    }
}
