package app.selfupdate;

/** Hands a retry the user asked for to the screen's retry listener. */
public final class RetryHandler {
    public TopicRetryCallback listener;

    public void retry() {
        TopicRetryCallback current = this.listener;
        if (current != null) {
            current.onRetryTopic();
        }
    }
}
