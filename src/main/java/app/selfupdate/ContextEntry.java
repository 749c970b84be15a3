/*
 * An immutable record of one analytics context entry; the extras map is stored by reference,
 * exactly as given.
 */
package app.selfupdate;

import java.util.Map;

/** One entry of the analytics context: the module, when it started, and its extras (or null). */
public final class ContextEntry {
    public final String module;
    public final long startTime;
    public final Map extras;

    public ContextEntry(String module, long startTime, Map extras) {
        this.module = module;
        this.startTime = startTime;
        this.extras = extras;
    }
}
