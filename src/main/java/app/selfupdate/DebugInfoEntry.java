/*
 * Immutable report line. toString renders tag "net", name "rtt" and value "40" as "net: rtt=40".
 */
package app.selfupdate;

/** One line of a debug report: who wrote it, the name and its value. */
public final class DebugInfoEntry {
    public final String tag;
    public final String name;
    public final String value;

    public DebugInfoEntry(String tag, String name, String value) {
        this.tag = tag;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return tag + ": " + name + "=" + value;
    }
}
