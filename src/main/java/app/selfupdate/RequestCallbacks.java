/*
 * Both callbacks carry the instance id that the request belongs to.
 */
package app.selfupdate;

/**
 * Told of each video request's outcome: the response status, or the failure.
 */
public interface RequestCallbacks {
    void onResponse(int instanceId, int statusCode);

    void onError(int instanceId, Exception error);
}
