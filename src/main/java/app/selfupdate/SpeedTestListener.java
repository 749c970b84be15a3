/*
 * Receives the server that was tested along with the outcome of that test.
 */
package app.selfupdate;

/**
 * Told the outcome of a speed test against a server.
 */
public interface SpeedTestListener {
    void onSpeedTestFinished(ServerInfo server, SpeedTestOutcome outcome);
}
