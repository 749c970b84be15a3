/*
 * Adds no behaviour: it passes the success flag, error code, result string, data and extras
 * unchanged to the fbservice superclass constructor.
 */
package app.selfupdate;

import java.util.Map;

/** A service operation's outcome as the feed network controller reads a query result. */
public class OperationResult extends com.facebook.fbservice.service.OperationResult {
    public OperationResult(boolean success, Object errorCode, String resultDataString, Object data,
            Map<String, Object> extras) {
        super(success, errorCode, resultDataString, data, extras);
    }
}
