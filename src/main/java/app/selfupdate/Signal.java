/*
 * Lifecycle every signal offers: attach to a manager, then start, or cancel.
 */
package app.selfupdate;

public interface Signal {
    void attach(SignalManager signalManager);

    void cancel();

    void start();
}
