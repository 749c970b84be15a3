package app.selfupdate;

/**
 * Stand-in for the camera library's open callback: a session tells it once how opening ended.
 */
public interface SignalCallback {
    void onSuccess();

    void onFailure(Throwable error);

    void onInterrupted();
}
