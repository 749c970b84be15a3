/*
 * setCustomData takes a string key and a string value to keep.
 */
package app.selfupdate;

/**
 * Keeps custom data that goes along with later error reports.
 */
public interface CrashReporter {

    void setCustomData(String key, String value);
}
