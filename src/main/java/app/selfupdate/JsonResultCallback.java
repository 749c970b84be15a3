/*
 * Callback for a GraphQL result: onResult gets the result as JSON, and onError gets the throwable
 * that stopped it.
 */
package app.selfupdate;

import org.json.JSONObject;

/**
 * Receives a GraphQL result turned into JSON, or the failure that stopped it.
 */
public interface JsonResultCallback {
    void onResult(JSONObject result);

    void onError(Throwable error);
}
