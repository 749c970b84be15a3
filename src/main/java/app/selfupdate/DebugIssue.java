/*
 * Named issue with a boxed severity. toString gives "name (severity)", so a null severity prints
 * as "name (null)".
 */
package app.selfupdate;

/** A problem a debug report found, with its severity (0 for an error). */
public final class DebugIssue {
    public final String name;
    public final Integer severity;

    public DebugIssue(String name, Integer severity) {
        this.name = name;
        this.severity = severity;
    }

    @Override
    public String toString() {
        return name + " (" + severity + ")";
    }
}
