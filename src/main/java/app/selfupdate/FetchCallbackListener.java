/*
 * A two-method listener; unlike FetchCallback, both methods must be implemented and the failure is
 * an untyped Object.
 */
package app.selfupdate;

/**
 * Hears how one fetch ended: its result, or what it failed with.
 */
public interface FetchCallbackListener {
    void onSuccess(Object result);

    void onFailure(Object error);
}
