/*
 * Runs one speed test synchronously through a SpeedTestController and turns its result into a
 * SpeedTestOutcome. Subclasses only fix whether the test is marked secure.
 */
package app.selfupdate;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ScheduledExecutorService;

public abstract class AbstractSpeedTest extends SpeedTestRunner {
    /**
     * Set once by the constructor: HttpSpeedTest passes false and HttpsSpeedTest passes true.
     */
    public final boolean secure;

    public AbstractSpeedTest(ServerInfo serverInfo, ScheduledExecutorService executor, SpeedTestListener listener, boolean secure) {
        super(serverInfo, executor, listener);
        this.secure = secure;
    }

    public static SpeedTestOutcome runTest(String largeFileUrl, String serverHost, SpeedTestController controller) {
        String errorMessage;
        int bitsPerSecond;
        String ip = null;
        try {
            // An unknown host skips the test, giving an outcome with a null address, zero rate and
            // the lookup message as its error.
            ip = InetAddress.getByName(serverHost).getHostAddress();
            controller.start();
            // Waits for the scheduled timeout task rather than for the transfer, so the result is
            // read once timeoutMs has passed.
            if (controller.timeoutFuture != null) {
                try {
                    controller.timeoutFuture.get();
                } catch (Exception ex) {
                    throw new RuntimeException("Unexpected exception when waiting.", ex);
                }
            }
            SpeedTestResult result = controller.getResult();
            if (result == null) {
                throw new RuntimeException("Unexpected null speed test.");
            }
            errorMessage = result.errorMessage;
            bitsPerSecond = (int) result.bitsPerSecond;
        } catch (UnknownHostException ex) {
            errorMessage = ex.getMessage();
            bitsPerSecond = 0;
        }
        // The failure flag is just whether an error message is set.
        return new SpeedTestOutcome(NetworkTypes.SPEED_TEST, ip != null ? StringFormat.concat(ip, ":", 443) : null, largeFileUrl, errorMessage != null, errorMessage, bitsPerSecond);
    }
}
