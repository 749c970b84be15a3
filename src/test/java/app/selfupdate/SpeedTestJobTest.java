/*
 * Runs HttpSpeedTest against a one-connection ServerSocket on the loopback address, played by a
 * background thread that writes a raw HTTP response. run builds the server entry and the test from
 * ServiceLocator parts. The listener copies each outcome into told, so a test can check that the
 * reported outcome is the returned one. Time is measured on Robolectric's shadow clock, which the
 * sender advances by hand.
 */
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
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The network speed test downloads the server's test file from 127.0.0.1 and
 * reports the rate over the time the transfer took; a transfer still running at the timeout, or a
 * server that can't be reached, is a failure with its error.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    /**
     * Outcomes handed to the listener, in order; the list is new for each test because JUnit
     * builds a new instance per test method.
     */
    private final List<SpeedTestOutcome> told = new ArrayList<>();

    private SpeedTestOutcome run(int port) {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // The port is the test server's, and together with host and path it forms the URL the
        // first test expects.
        ServerInfo server = new ServerInfo(1, "local", "127.0.0.1", port, "/files/speedtest.bin", 300, "test");
        return new HttpSpeedTest(server, (ScheduledExecutorService) ServiceLocator.lookup(-1, 34305, injector),
                (info, outcome) -> told.add(outcome)).run();
    }

    @Test
    public void downloadRateIsMeasuredAndReported() throws Exception {
        // The server sends half the file, lets 400 ms pass on the app's clock, then sends the
        // rest: the rate is the whole file's bits over those 400 ms.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread sender = new Thread(() -> {
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    // The answer goes once the request is in, so the client is about to read.
                    java.io.InputStream in = socket.getInputStream();
                    // Shifts each byte into a four-byte window and stops once the last four are CR
                    // LF CR LF, which ends the request headers, or when the stream ends.
                    for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) >= 0; ) {
                        last = (last << 8) | b;
                    }
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[50000]);
                    out.flush();
                    // Real time for the client to start reading before its clock moves on.
                    Thread.sleep(100);
                    // Moving only the shadow clock makes the measured time exactly 400 ms, however
                    // much real time passes.
                    ShadowSystemClock.advanceBy(Duration.ofMillis(400));
                    out.write(new byte[50000]);
                } catch (IOException | InterruptedException ignored) {
                    // The client went away.
                }
            });
            sender.start();
            SpeedTestOutcome outcome = run(server.getLocalPort());
            // Bounded join: the sender ends when its writes finish or the client closes.
            sender.join(5000);

            assertFalse(outcome.errorMessage, outcome.failed);
            // 100000 bytes is 800000 bits; over 400 ms that is 800000 * 1000 / 400 = 2000000 bits
            // per second.
            assertEquals(100000L * 8 * 1000 / 400, outcome.bitsPerSecond);
            assertEquals("http://127.0.0.1:" + server.getLocalPort() + "/files/speedtest.bin", outcome.url);
            assertEquals("127.0.0.1:443", outcome.serverAddress);
            assertSame(outcome, told.get(0));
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
                    // Loops until a write throws after the client closes the socket, which ends
                    // the thread.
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
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SpeedTestOutcome outcome = run(port);

        assertTrue(outcome.failed);
        assertNotNull(outcome.errorMessage);
        // A failure reports no rate.
        assertEquals(0, outcome.bitsPerSecond);
    }
}
