/*
 * Declares the sink the stories tray reports to: named events as they happen, and name-value
 * string attributes.
 */
package app.selfupdate;

/** Diagnostics of the stories tray (service 41269): the events it went through and its attributes. */
public interface StoriesTrayDiagnostics {
    void recordEvent(String event);

    void setAttribute(String name, String value);
}
