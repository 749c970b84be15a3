/*
 * Writes a receipt time into a unit's field map. Only units backed by a TreeJNI tree are stamped;
 * all others are left unchanged.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * Stamps a feed unit with when the client received it ("client_fetch_time_ms").
 */
public final class FeedUnitTracker {
    /**
     * The field is stored under the decimal string of the name's hashCode, not under the name
     * itself.
     */
    static final int CLIENT_FETCH_TIME = "client_fetch_time_ms".hashCode();

    private FeedUnitTracker() {
    }

    public static void recordTime(FeedUnit unit, long timeMs) {
        // A unit that is not a TreeJNI is skipped without error.
        if (unit instanceof TreeJNI) {
            ((TreeJNI) unit).fields().put(Integer.toString(CLIENT_FETCH_TIME), timeMs);
        }
    }
}
