/*
 * A thin front over one SignalManager. Signals are added by name, then start copies sourceName
 * into the manager as its product name and begins gathering.
 */
package shared;

import app.selfupdate.SignalManager;

import java.util.List;
import java.util.Map;

/**
 * The client signals of one source, gathered by a {@link SignalManager}: the named signals, and the
 * extra loggers told all results once every signal has reported.
 */
public final class SignalCollector {
    private final SignalManager manager = new SignalManager();
    /**
     * Both fields hold the manager's own collections as they were at construction, not copies, so
     * changes made through them reach the manager.
     */
    public final Map signalMap = manager.signalToName;
    public final List extraSignals = manager.loggers;
    public String sourceName;

    public void addSignal(String name, Signal signal) {
        manager.addSignal(name, signal);
    }

    public void start() {
        // sourceName has to be set before start. It is copied at this point, so assigning it later
        // does not reach the manager.
        manager.productName = sourceName;
        manager.startGathering();
    }
}
