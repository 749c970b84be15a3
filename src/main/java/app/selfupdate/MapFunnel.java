/*
 * Logs each funnel step as one event map through PerfStats, keeping the keys in insertion order.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map session's funnel: each step is written to the map's log with its funnel and session. */
public final class MapFunnel {

    public void onEvent(FunnelDefinition funnel, String sessionId, String step) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", "funnel_step");
        // funnel must not be null, because its name is read here.
        event.put("funnel", funnel.name);
        event.put("session_id", sessionId);
        event.put("step", step);
        PerfStats.INSTANCE.log(event);
    }
}
