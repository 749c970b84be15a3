/*
 * Keeps the latest request id for each endpoint type. Both methods synchronize on the instance, so
 * callers on different threads see each other's writes.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** The id of the latest request of each Voyager endpoint type (service 41184); null before one. */
public class EndpointRequestIds {
    private final Map<Integer, String> requestIds = new HashMap<>();

    /**
     * A later id for the same type replaces the earlier one.
     */
    public synchronized void setRequestId(int endpointType, String requestId) {
        this.requestIds.put(endpointType, requestId);
    }

    public synchronized String getRequestId(int endpointType) {
        return this.requestIds.get(endpointType);
    }
}
