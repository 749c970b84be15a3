package app.selfupdate;

import java.io.IOException;

/**
 * A web socket over one connected socket: frames go out through its writer, and the first failure
 * closes the socket. Each change of state goes to its listener.
 */
public final class WebSocketSession {
    public final SocketConfig config;
    public final FrameWriter writer;
    private final StatusListener listener;
    public boolean failed;

    public WebSocketSession(SocketConfig config, StatusListener listener) {
        this.config = config;
        this.listener = listener;
        this.writer = new FrameWriter(config.isClient, config.sink);
        listener.onStatusChanged(new CommStatus(config.host, null, null));
    }

    public void fail(Exception e, Object response) {
        synchronized (this) {
            if (failed) {
                return;
            }
            failed = true;
        }
        try {
            config.socket.close();
        } catch (IOException ignored) {
            // The socket is given up either way.
        }
        listener.onStatusChanged(new CommStatus(config.host, e, response));
    }
}
