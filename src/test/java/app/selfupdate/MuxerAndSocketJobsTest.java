/*
 * Runs pieces of the app's media and network code against local resources. The simple muxer writes
 * encoded samples to a cache file. A web socket session pings a peer over a loopback socket and
 * fails for good on an I/O error. The SSL reflection lookup is done once and its instance shared.
 * A pool handle reads from a connection and gives it up on close. connect opens a client socket to
 * a ServerSocket bound to loopback and wraps its streams in a SocketConfig. The peer end is taken
 * with accept afterwards, which works because the listen backlog holds the connection until then.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The simple muxer writing a video's samples, and the web socket ping over a connection to this
 * machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MuxerAndSocketJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void simpleMuxerWritesTheSamplesToTheFile() throws Exception {
        File out = new File(app.getCacheDir(), "muxed.mp4");
        SimpleMuxer muxer = new SimpleMuxerWrapper();
        muxer.open(out.getPath());
        muxer.addVideoTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240));
        muxer.addAudioTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1));
        muxer.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0, size 4, time 0 and a key-frame flag; the same info serves both samples, since
        // both buffers are four bytes long.
        info.set(0, 4, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        muxer.writeVideoSample(new EncodedSample(ByteBuffer.wrap(new byte[] {1, 2, 3, 4}), info));
        muxer.writeAudioSample(new EncodedSample(ByteBuffer.wrap(new byte[] {5, 6, 7, 8}), info));
        muxer.stop();
        // The file holds exactly the raw sample bytes in write order, video then audio, with
        // nothing around them.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, Files.readAllBytes(out.toPath()));
    }

    private static SocketConfig connect(ServerSocket server) throws IOException {
        SocketConfig config = new SocketConfig(true);
        config.host = "127.0.0.1";
        // The client connects before the server accepts; the backlog keeps the connection pending
        // until accept is called.
        config.socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        config.sink = new BufferedOutput(config.socket.getOutputStream());
        config.source = new BufferedInput(config.socket.getInputStream());
        return config;
    }

    @Test
    public void pingIsSentMaskedAndAFailedPingFailsTheSession() throws Exception {
        List<CommStatus> states = new ArrayList<>();
        // A backlog of 1 is enough for the one connection connect opens.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SocketConfig config = connect(server);
            // Each status the session reports is appended to states, so the list's size counts the
            // reports.
            WebSocketSession session = new WebSocketSession(config, states::add);
            try (Socket peer = server.accept()) {
                new PingRunnable(session).run();
                DataInputStream in = new DataInputStream(peer.getInputStream());
                // 0x89 is a final WebSocket frame with opcode 9, a ping.
                assertEquals(0x89, in.readUnsignedByte());
                // 0x80 sets the mask bit with a payload length of zero, as a frame sent by a
                // client must be masked.
                assertEquals(0x80, in.readUnsignedByte());
                // Reads off the four-byte masking key that follows the length.
                in.readInt();
            }
            // The sent ping reports exactly one status, with no error.
            assertEquals(1, states.size());
            assertNull(states.get(0).error);

            // Closing the client socket makes the next ping's write fail.
            config.socket.close();
            new PingRunnable(session).run();
            assertTrue(session.failed);
            assertEquals(2, states.size());
            // The failed ping marks the session failed and reports a second status carrying the
            // IOException.
            assertTrue(states.get(1).error instanceof IOException);
            new PingRunnable(session).run();
            // Once the session has failed, a further ping reports nothing: the count stays at two.
            assertEquals(2, states.size());
        }
    }

    @Test
    public void sslReflectionOpensTheSslFieldsOnce() {
        SslReflection reflection = SslReflection.getInstance(ServiceLocator.get(app));
        // The first getInstance call leaves the reflected SSL fields ready, with the sslParameters
        // field found.
        assertTrue(SslReflection.reflectionReady);
        assertEquals("sslParameters", SslReflection.sslParametersField.getName());
        // A second call returns the same instance rather than reflecting again.
        assertSame(reflection, SslReflection.getInstance(ServiceLocator.get(app)));
    }

    @Test
    public void webSocketHandleReadsAndOnCloseGivesUpItsSocket() throws Exception {
        // A backlog of 2, as both the handle's socket and the second socket below connect here.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            List<Socket> pool = new ArrayList<>();
            SocketConfig config = connect(server);
            // The allocation ties the client socket to the pool it could be returned to.
            ConnectionAllocation allocation = new ConnectionAllocation(pool, config.socket);
            WebSocketHandle handle = new WebSocketHandle(true, config.source, config.sink, allocation);
            try (Socket peer = server.accept()) {
                // The peer writes two bytes, which the handle's source reads back one at a time.
                peer.getOutputStream().write(new byte[] {0x09, 0x00});
                assertEquals(0x09, handle.source.read());
                assertEquals(0x00, handle.source.read());
                // Closing the handle finishes its stream for good: the socket is closed, the
                // allocation drops its codec and nothing goes into the pool.
                handle.close();
            }
            assertTrue(config.socket.isClosed());
            assertNull(allocation.codec);
            assertTrue(pool.isEmpty());
            // A stream finished once cannot be finished again.
            assertThrows(IllegalStateException.class, handle::close);

            // A stream that may be followed by others leaves its socket open in the pool.
            Socket second = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            ConnectionAllocation reused = new ConnectionAllocation(pool, second);
            // finishStream with false keeps the connection: the socket is added to the pool and
            // left open.
            reused.finishStream(false, reused.codec);
            assertEquals(List.of(second), pool);
            assertFalse(second.isClosed());
            // Closed by hand, because only the pool list holds it, not a try-with-resources block.
            second.close();
        }
    }
}
