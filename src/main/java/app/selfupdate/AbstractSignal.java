/*
 * Holds the lifecycle every signal shares: a one-shot start, a finish flag, and the managers it
 * reports to. Each notify method writes one text result under this signal's name in every attached
 * manager, counts it as finished there, and then marks the signal done, so only the first result
 * is kept.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractSignal implements Signal {
    private final AtomicBoolean finished = new AtomicBoolean();
    public final AtomicBoolean started = new AtomicBoolean();
    private final List listeners = new ArrayList();

    /**
     * Clearing started is what turns later notify calls into no-ops.
     */
    private synchronized void markFinished() {
        this.started.set(false);
        this.finished.set(true);
    }

    public final synchronized void notifyCancelled() {
        if (this.started.get()) {
            for (SignalManager manager : (List<SignalManager>) this.listeners) {
                String name = (String) manager.signalToName.get(this);
                manager.results.put(name, "Cancelled");
                SignalManager.finishOne(manager);
            }
            markFinished();
        }
    }

    /**
     * Does nothing unless start has set started, so subclasses must call super.start() before
     * reporting.
     */
    public final synchronized void notifyResult(String result) {
        if (this.started.get()) {
            for (SignalManager manager : (List<SignalManager>) this.listeners) {
                String name = (String) manager.signalToName.get(this);
                manager.results.put(name, result);
                SignalManager.finishOne(manager);
            }
            markFinished();
        }
    }

    public final synchronized void notifyError(String message) {
        if (this.started.get()) {
            for (SignalManager manager : (List<SignalManager>) this.listeners) {
                String name = (String) manager.signalToName.get(this);
                manager.results.put(name, StringUtils2.concat("Error: ", message));
                SignalManager.finishOne(manager);
            }
            markFinished();
        }
    }

    @Override
    public synchronized void start() {
        this.started.set(true);
    }

    /**
     * True only for a fresh signal; once started or finished it stays false, so each signal runs
     * once.
     */
    public final synchronized boolean canStart() {
        return (this.started.get() || this.finished.get()) ? false : true;
    }

    @Override
    public final void attach(SignalManager manager) {
        this.listeners.add(manager);
    }
}
