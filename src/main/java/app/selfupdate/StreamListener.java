/*
 * Forms a chain of event receivers: each method passes its event to delegate, and delegate can
 * pass it on to its own delegate. A subclass that overrides a method and still calls super keeps
 * the rest of the chain informed. With no delegate every method does nothing.
 */
package app.selfupdate;

/**
 * Receives the events of a live stream or a streamed response. Each event is passed on to
 * {@link #delegate} when one is set; subclasses add their own handling.
 */
public class StreamListener {
    /**
     * Null ends the chain; it can be set or replaced at any time, and each event goes to whatever
     * delegate is set when it arrives.
     */
    public StreamListener delegate;
    /** What the events belong to (the stream controller or the screen that started it). */
    public final Object owner;

    public StreamListener() {
        this(null);
    }

    public StreamListener(Object owner) {
        // StreamConsumer casts this owner to SearchResultsListener, so listeners used there need
        // an owner of that type.
        this.owner = owner;
    }

    public void onConfigReady(StreamingConfig config) {
        if (delegate != null) {
            delegate.onConfigReady(config);
        }
    }

    public void onStreamReady(CaptureRequest request, Integer priority) {
        if (delegate != null) {
            delegate.onStreamReady(request, priority);
        }
    }

    public void onStreamActive() {
        if (delegate != null) {
            delegate.onStreamActive();
        }
    }

    public void setPaused(boolean paused) {
        if (delegate != null) {
            delegate.setPaused(paused);
        }
    }

    public void onStreamError() {
        if (delegate != null) {
            delegate.onStreamError();
        }
    }

    public void onError(String message) {
        if (delegate != null) {
            delegate.onError(message);
        }
    }

    /**
     * StreamerBase calls this once, when stopStreaming ends the broadcast; a repeat stopStreaming
     * returns false before reaching it.
     */
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }
}
