/*
 * Writes only control frames, through a static method that takes the writer as an argument. Each
 * call writes a complete header and payload to the writer's sink and then flushes it.
 */
package app.selfupdate;

import java.io.IOException;
import java.util.Random;

/**
 * Writes web socket frames to a connection. A client masks each payload with a fresh random key,
 * as the protocol asks; a server sends it plain.
 */
public final class FrameWriter {
    private final boolean isClient;
    private final BufferedOutput sink;
    private final Random random = new Random();

    public FrameWriter(boolean isClient, BufferedOutput sink) {
        this.isClient = isClient;
        this.sink = sink;
    }

    /** Writes one final control frame (ping 9, pong 10, close 8); its payload is at most 125 bytes. */
    public static void writeControlFrame(FrameWriter writer, int opcode, ByteSequence payload) throws IOException {
        int length = payload.size();
        // 125 is the largest value a one-byte length field holds; 126 and 127 signal extended
        // lengths, which control frames may not use.
        if (length > 125) {
            throw new IllegalArgumentException("Payload size must be less than or equal to 125");
        }
        BufferedOutput sink = writer.sink;
        // 0x80 sets the FIN bit, so a ping (opcode 9) starts with the byte 0x89.
        sink.write(0x80 | opcode);
        if (writer.isClient) {
            // The top bit of the length byte marks the payload as masked, so a 5-byte client ping
            // writes 0x85.
            sink.write(0x80 | length);
            byte[] mask = new byte[4];
            writer.random.nextBytes(mask);
            sink.write(mask);
            for (int i = 0; i < length; i++) {
                // Each payload byte is XORed with the key byte at its index mod 4, so byte 5 uses
                // mask[1].
                sink.write(payload.getByte(i) ^ mask[i % 4]);
            }
        } else {
            sink.write(length);
            for (int i = 0; i < length; i++) {
                sink.write(payload.getByte(i));
            }
        }
        sink.flush();
    }
}
