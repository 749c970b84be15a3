/*
 * Holds, unchanged after construction, the executor factory and injector that a live streamer's
 * helpers reach through it.
 */
package app.selfupdate;

/**
 * What a live streamer's helpers reach through it: the executors of its own threads and the
 * injector its services come from.
 */
public final class StreamerHost {
    public final StreamerExecutors executorProvider;
    public final Injector injector;

    public StreamerHost(StreamerExecutors executorProvider, Injector injector) {
        this.executorProvider = executorProvider;
        this.injector = injector;
    }
}
