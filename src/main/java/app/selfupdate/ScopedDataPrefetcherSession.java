/*
 * Tracks open session ids; the linked set keeps them in opening order and ignores duplicates.
 */
package app.selfupdate;

import java.util.LinkedHashSet;
import java.util.Set;

/** The ids of the Voyager sessions open now, in the order they opened. */
public class ScopedDataPrefetcherSession {
    public final Set<String> sessionIds = new LinkedHashSet<>();
}
