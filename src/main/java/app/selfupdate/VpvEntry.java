/*
 * An immutable pair of a view tag and its view count, set once in the constructor.
 */
package app.selfupdate;

/** A seen story's view tag and how many views it counted. */
public class VpvEntry {
    public final String tag;
    public final int count;

    public VpvEntry(String tag, int count) {
        this.tag = tag;
        this.count = count;
    }
}
