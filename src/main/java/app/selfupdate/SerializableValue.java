/*
 * A device-info snapshot gives an equality check against the last logged value, a size estimate
 * and the JSON to log.
 */
package app.selfupdate;

import org.json.JSONObject;

/**
 * A snapshot of device information that is logged as JSON, and compared with the last one logged
 * so that an unchanged value is not logged again.
 */
public interface SerializableValue {
    boolean isSameAs(Object other);

    /** About how many bytes the JSON takes. */
    int estimatedSize();

    JSONObject toJson();
}
