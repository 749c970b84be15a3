/*
 * Maps event ids to pending views in a ConcurrentHashMap, so null ids or entries are refused and a
 * repeated id replaces the old entry.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The VPVs sent and not yet acked, by event id.
 */
public final class PendingVpvCache {
    public final Map<String, PendingVpv> entries = new ConcurrentHashMap<>();
}
