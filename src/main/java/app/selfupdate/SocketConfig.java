/*
 * Mutable settings for one socket connection; the constructor sets only isClient, the two policy
 * fields start at non-null defaults, and the rest stay null.
 */
package app.selfupdate;

import java.net.Socket;

public final class SocketConfig {
    public String host;
    public boolean isClient;
    public Socket socket;
    public BufferedOutput sink;
    public StreamState2 protocolPolicy = StreamState2.NULL_STATE;
    public BufferedInput source;
    public StreamEventListener2 strategy = StreamEventListener2.NONE;

    public SocketConfig(boolean client) {
        this.isClient = client;
    }
}
