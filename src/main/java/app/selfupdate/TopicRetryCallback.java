package app.selfupdate;

/** Told that the user asked to load a Voyager topic again after it failed. */
public interface TopicRetryCallback {
    void onRetryTopic();
}
