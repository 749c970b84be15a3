/*
 * Sends one empty ping frame on a WebSocketSession and skips it if the session has already failed.
 */
package app.selfupdate;

import java.io.IOException;

public final class PingRunnable implements Runnable {
    public static final String __redex_internal_original_name = "okhttp3.internal.ws.RealWebSocket$PingRunnable";
    public final WebSocketSession webSocket;

    public PingRunnable(WebSocketSession session) {
        this.webSocket = session;
    }

    @Override
    public final void run() {
        WebSocketSession session = this.webSocket;
        FrameWriter writer;
        // The failed flag and the writer are read together under the session lock; the write
        // itself holds only the writer lock, so the session stays free during I/O.
        synchronized (session) {
            if (session.failed) {
                return;
            }
            writer = session.writer;
        }
        try {
            ByteSequence payload = ByteSequence.EMPTY;
            synchronized (writer) {
                // Opcode 9 is a ping control frame.
                FrameWriter.writeControlFrame(writer, 9, payload);
            }
        } catch (IOException e) {
            // A write error fails the whole session.
            session.fail(e, null);
        }
    }
}
