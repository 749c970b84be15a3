/*
 * Lends one socket's stream codec to a single user. finishStream checks that the codec handed back
 * is the one lent, clears it, then returns the socket to the idle pool or removes it and closes
 * it. The pool list is the lock for both.
 */
package app.selfupdate;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

/**
 * Gives a socket's stream to one user. When the stream finishes, the socket goes back to the pool
 * of idle sockets, or is closed and left out of it when no new streams may use it.
 */
public final class ConnectionAllocation {
    public final List<Socket> pool;
    public StreamCodec codec;

    public ConnectionAllocation(List<Socket> pool, Socket socket) {
        this.pool = pool;
        this.codec = new StreamCodec(socket);
    }

    public void finishStream(boolean noNewStreams, StreamCodec finished) {
        Socket socket;
        synchronized (pool) {
            // A second finish throws too, since the codec is null after the first one.
            if (finished == null || finished != codec) {
                throw new IllegalStateException("expected " + codec + " but was " + finished);
            }
            codec = null;
            socket = finished.socket;
            if (!noNewStreams) {
                pool.add(socket);
                return;
            }
            // The close runs after the lock is released, so a slow close does not block other pool
            // users.
            pool.remove(socket);
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // The socket is given up either way.
        }
    }
}
