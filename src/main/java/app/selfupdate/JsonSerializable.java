/*
 * Declares what a device-report value offers: comparing itself with another value, telling its
 * total length, and adding itself to a JSON object under a name, which returns a JSONObject.
 */
package app.selfupdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value of a device report that compares itself with another, tells its size and adds itself
 * to a JSON object under the given name.
 */
public interface JsonSerializable {
    boolean isEqualTo(Object other);

    int getTotalLength();

    JSONObject addToJson(Object name, JSONObject json) throws JSONException;
}
