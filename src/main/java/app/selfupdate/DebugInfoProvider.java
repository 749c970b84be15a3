/*
 * Contract for components that append their debug state to three lists owned by the caller.
 */
package app.selfupdate;

import java.util.List;

/** Adds its state to a debug report: entries, attributes and the issues found. */
public interface DebugInfoProvider {
    void dumpDebugInfo(List entries, List attributes, List issues);
}
