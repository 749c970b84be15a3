/*
 * One daemon thread accepts loopback connections, counts each one, adds it to clients and starts a
 * daemon reader for it. Each reader reads framed messages until its stream fails or closes, then
 * removes its client from the list. All readers share the per-type message and byte counters, and
 * lastHeader and lastBitrate hold the latest values from any client. Readers and endStreams write
 * through send, which locks on the socket so that frames never interleave; stop closes the
 * listener, which ends the accept loop, and then cuts every client.
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the live video ingest server: listens on 127.0.0.1 and counts what the streaming
 * engine's stand-in sends it, per kind of message. A message is one type byte, a 4-byte length and
 * the payload: 'H' the stream header (the publish path), 'A' audio and 'V' video frames, 'I' and
 * 'R' the start and end of an interruption, 'B' a bitrate (4 bytes), 'S' a speed test payload,
 * 'P' a pause (1 byte: 1 paused, 0 resumed), 'E' the end of the stream. It answers a header with
 * 'M' metadata ("stream_key", NUL, the key) and a speed test payload with 'K' and the byte count.
 * Run: java standin.IngestServer; port from -Dingest.port (default 1935). The publish URL is
 * {@link #url(String)}.
 */
public final class IngestServer {
    public static final String PORT_PROPERTY = "ingest.port";
    public static final int DEFAULT_PORT = 1935;

    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final Map<Character, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final Map<Character, AtomicLong> bytes = new ConcurrentHashMap<>();
    private final AtomicInteger connections = new AtomicInteger();
    private volatile String lastHeader;
    private volatile int lastBitrate = -1;

    private IngestServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "ingest-standin");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts on the given port; 0 picks a free one. */
    public static IngestServer start(int port) throws IOException {
        return new IngestServer(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The publish URL of a stream with that key. */
    public String url(String key) {
        return "rtmp://127.0.0.1:" + port() + "/live/" + key;
    }

    /** How many messages of that type arrived. */
    public int count(char type) {
        AtomicInteger n = counts.get(type);
        return n == null ? 0 : n.get();
    }

    /** How many payload bytes of that type arrived. */
    public long bytes(char type) {
        AtomicLong n = bytes.get(type);
        return n == null ? 0 : n.get();
    }

    /** How many connections were accepted. */
    public int connections() {
        return connections.get();
    }

    public String lastHeader() {
        return lastHeader;
    }

    public int lastBitrate() {
        return lastBitrate;
    }

    /** Cuts every open connection, as a dropped network does; new connections are accepted. */
    public void dropConnections() throws IOException {
        for (Socket client : clients) {
            client.close();
        }
        clients.clear();
    }

    /** Ends every open stream from the server side. */
    public void endStreams() throws IOException {
        for (Socket client : clients) {
            send(client, 'E', new byte[0]);
        }
    }

    public void stop() throws IOException {
        server.close();
        dropConnections();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                connections.incrementAndGet();
                clients.add(client);
                Thread reader = new Thread(() -> read(client), "ingest-standin-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket client) {
        try (DataInputStream in = new DataInputStream(client.getInputStream())) {
            while (true) {
                char type = (char) in.readUnsignedByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                counts.computeIfAbsent(type, t -> new AtomicInteger()).incrementAndGet();
                bytes.computeIfAbsent(type, t -> new AtomicLong()).addAndGet(payload.length);
                if (type == 'H') {
                    lastHeader = new String(payload, StandardCharsets.UTF_8);
                    String path = lastHeader.split("\\?")[0];
                    String key = path.substring(path.lastIndexOf('/') + 1);
                    send(client, 'M', ("stream_key\0" + key).getBytes(StandardCharsets.UTF_8));
                } else if (type == 'B') {
                    lastBitrate = ((payload[0] & 0xff) << 24) | ((payload[1] & 0xff) << 16)
                            | ((payload[2] & 0xff) << 8) | (payload[3] & 0xff);
                } else if (type == 'S') {
                    byte[] count = new byte[8];
                    long n = payload.length;
                    for (int i = 7; i >= 0; i--, n >>= 8) {
                        count[i] = (byte) n;
                    }
                    send(client, 'K', count);
                }
            }
        } catch (IOException e) {
            clients.remove(client);
        }
    }

    private static void send(Socket client, char type, byte[] payload) throws IOException {
        synchronized (client) {
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            out.writeByte(type);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
        }
    }

    public static void main(String[] args) throws IOException {
        IngestServer server = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        System.out.println("Ingest stand-in at " + server.url("KEY"));
    }
}
