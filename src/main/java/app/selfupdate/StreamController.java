/*
 * Holds a search results stream's injector and logger, both fixed, plus the consumer and screen
 * callback, which callers set and replace over the stream's life.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/**
 * The state of a search results stream: where its pages go ({@link #consumer}, cleared when the
 * load is cancelled) and the screen that shows them ({@link #callback}).
 */
public final class StreamController {
    public final APAProviderShape0S0000000 injector;
    public final SearchLogger searchLogger;
    public StreamConsumer consumer;
    public FragmentCallback callback;

    public StreamController(APAProviderShape0S0000000 injector, SearchLogger searchLogger) {
        this.injector = injector;
        this.searchLogger = searchLogger;
    }
}
