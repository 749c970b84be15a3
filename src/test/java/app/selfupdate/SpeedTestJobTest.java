package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import standin.ResourceServer;

/**
 * The network speed test downloads the server's test file from the stand-in on
 * 127.0.0.1 and reports the rate; a transfer still running at the timeout, or a
 * server that can't be reached, is a failure with its error.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    private final List<SpeedTestOutcome> told = new ArrayList<>();

    private SpeedTestOutcome run(int port) {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ServerInfo server = new ServerInfo(1, "local", "127.0.0.1", port, "/files/speedtest.bin", 300, "test");
        return new HttpSpeedTest(server, (ScheduledExecutorService) ServiceLocator.lookup(-1, 34305, injector),
                (info, outcome) -> told.add(outcome)).run();
    }

    @Test
    public void downloadRateIsMeasuredAndReported() throws Exception {
        ResourceServer server = ResourceServer.start(0);
        try {
            server.put("speedtest.bin", new byte[100000]);
            SpeedTestOutcome outcome = run(URI.create(server.endpoint()).getPort());

            assertFalse(outcome.errorMessage, outcome.failed);
            // The test's clock stands still, so the transfer lasts its 1 ms floor and the rate
            // counts what it carried: the whole file, 8 bits a byte, in that millisecond.
            assertEquals(100000L * 8 * 1000, outcome.bitsPerSecond);
            assertEquals(server.endpoint() + "/files/speedtest.bin", outcome.url);
            assertEquals("127.0.0.1:443", outcome.serverAddress);
            assertSame(outcome, told.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void transferStillRunningAtTheTimeoutIsAFailure() throws Exception {
        // The server answers and then sends one byte every 50 ms, so no read ever times out: only
        // the test's own timeout ends the transfer.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread sender = new Thread(() -> {
                try (Socket socket = slow.accept(); OutputStream out = socket.getOutputStream()) {
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 1000000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    while (true) {
                        out.write(0);
                        out.flush();
                        Thread.sleep(50);
                    }
                } catch (IOException | InterruptedException ignored) {
                    // The client went away.
                }
            });
            sender.start();
            SpeedTestOutcome outcome = run(slow.getLocalPort());

            assertTrue(outcome.failed);
            assertNotNull(outcome.errorMessage);
            sender.join(5000);
        }
    }

    @Test
    public void unreachableServerReportsItsError() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SpeedTestOutcome outcome = run(port);

        assertTrue(outcome.failed);
        assertNotNull(outcome.errorMessage);
        assertEquals(0, outcome.bitsPerSecond);
    }
}
