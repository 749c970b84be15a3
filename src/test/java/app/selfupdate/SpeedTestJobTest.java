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

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import standin.ResourceServer;

/**
 * Job 1 of P13: the network speed test downloads the server's test file from the stand-in on
 * 127.0.0.1 and reports the rate; a server that can't be reached reports its error.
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
            assertTrue(outcome.bitsPerSecond >= 800000);
            assertEquals("127.0.0.1:443", outcome.serverAddress);
            assertSame(outcome, told.get(0));
        } finally {
            server.stop();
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
