/*
 * Plain HTTP variant of AbstractSpeedTest that only passes secure = false to the base constructor.
 */
package app.selfupdate;

import java.util.concurrent.ScheduledExecutorService;

public final class HttpSpeedTest extends AbstractSpeedTest {
    public HttpSpeedTest(ServerInfo serverInfo, ScheduledExecutorService executor, SpeedTestListener listener) {
        super(serverInfo, executor, listener, false);
    }
}
