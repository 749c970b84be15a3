/*
 * Adds up running time from a Clock. The session callbacks start it by setting running and
 * startTime, and pauseTimer adds the open span to totalElapsed.
 */
package app.selfupdate;

public final class ElapsedTimer {

    public final Clock clock;
    public boolean running;
    public long startTime;
    public long totalElapsed;

    public ElapsedTimer(Clock clock) {
        this.clock = clock;
    }

    public void pauseTimer() {
        // For example, a timer started at 100 and paused at 250 adds 150; a second pause adds
        // nothing because running is already false.
        totalElapsed = running ? totalElapsed + (clock.now() - startTime) : totalElapsed;
        running = false;
    }
}
