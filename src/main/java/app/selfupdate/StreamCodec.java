/*
 * Holds the socket that a connection's single stream is carried on, fixed when the object is made.
 */
package app.selfupdate;

import java.net.Socket;

/**
 * The one stream a connection allocation carries on its socket.
 */
public final class StreamCodec {
    public final Socket socket;

    public StreamCodec(Socket socket) {
        this.socket = socket;
    }
}
