/*
 * Reads the logger's playReason when run, not when built, so a reason changed in between is the
 * one passed to startHeartbeat.
 */
package app.selfupdate;

/** Starts a player logger's heartbeats again, for the play reason it logs. */
public final class HeartbeatTask implements Runnable {
    private final HeroPlayerLogger logger;

    public HeartbeatTask(HeroPlayerLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        logger.startHeartbeat(logger.playReason.value);
    }
}
