/*
 * Bundles a buffered source and sink with the ConnectionAllocation behind them; close() finishes
 * that allocation's current stream.
 */
package app.selfupdate;

import java.io.Closeable;

public final class WebSocketHandle implements Closeable {
    public ConnectionAllocation connection;
    public final boolean isClient;
    public final BufferedInput source;
    public final BufferedOutput sink;

    @Override
    public final void close() {
        ConnectionAllocation connection = this.connection;
        StreamCodec codec;
        // The codec is captured while the pool lock is held, and finishStream is called only after
        // that lock is released.
        synchronized (connection.pool) {
            codec = connection.codec;
        }
        connection.finishStream(true, codec);
    }

    /**
     * Leaves connection null; the public constructor assigns it afterwards, and close() needs it
     * to be non-null.
     */
    private WebSocketHandle(boolean client, BufferedInput input, BufferedOutput output) {
        this.isClient = client;
        this.source = input;
        this.sink = output;
    }

    public WebSocketHandle(boolean client, BufferedInput input, BufferedOutput output, ConnectionAllocation allocation) {
        this(client, input, output);
        this.connection = allocation;
    }
}
