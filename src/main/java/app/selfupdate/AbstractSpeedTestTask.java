/*
 * Base for speed test tasks that only forwards server, executor and listener to SpeedTestRunner.
 */
package app.selfupdate;

import java.util.concurrent.ScheduledExecutorService;

public abstract class AbstractSpeedTestTask extends SpeedTestRunner {
    public AbstractSpeedTestTask(ServerInfo serverInfo, ScheduledExecutorService executor, SpeedTestListener listener) {
        super(serverInfo, executor, listener);
    }
}
