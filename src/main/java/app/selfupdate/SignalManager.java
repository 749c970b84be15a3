/*
 * Collects text results from named signals and hands the whole map to callbacks and loggers once
 * every signal has reported. addSignal registers names and counts pending signals. startGathering
 * attaches and starts them, while each notify calls finishOne and the last one delivers. results
 * is a synchronized map written from different threads.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignalManager {
    public String productName;
    private HandlerThread serialThread;
    /**
     * names keeps result names unique; signalToName keeps each signal object registered once.
     */
    public final Set names = new HashSet();
    public final Map signalToName = new HashMap();
    public final Map results = Collections.synchronizedMap(new HashMap());
    private final AtomicBoolean started = new AtomicBoolean();
    public final List callbacks = new ArrayList();
    public final List loggers = new ArrayList();
    private int pendingCount = 0;

    /**
     * When the count reaches 0, the thread quits and every callback, then every logger, gets the
     * same results map while the lock is held. With three signals, the third call delivers.
     */
    public static void finishOne(SignalManager manager) {
        synchronized (manager) {
            manager.pendingCount--;
            // Deliver the results once every signal has reported.
            if (manager.pendingCount == 0) {
                HandlerThread handlerThread = manager.serialThread;
                if (handlerThread != null) {
                    handlerThread.quit();
                    manager.serialThread = null;
                }
                for (SignalsCallback callback : (List<SignalsCallback>) manager.callbacks) {
                    callback.onSignalsAvailable(manager.results);
                }
                for (SignalsLogger logger : (List<SignalsLogger>) manager.loggers) {
                    logger.onResults(manager.results);
                }
            }
        }
    }

    public final void startGathering() {
        // Only the first call proceeds; if a check below throws, the flag stays set and later
        // calls return at once.
        if (this.started.compareAndSet(false, true)) {
            if (this.signalToName.isEmpty()) {
                throw new IllegalArgumentException("At least one signal must be registered in order to start signal gathering");
            } else if (this.callbacks.isEmpty() && this.loggers.isEmpty()) {
                throw new IllegalArgumentException("At least one callback or one logger must be specified");
            } else if (this.productName == null) {
                throw new IllegalArgumentException("Product string must be specified");
            } else {
                ArrayList sensorSignals = new ArrayList();
                // Non-sensor signals start here on the caller's thread and may finish within this
                // loop. attach comes first so their results reach this manager.
                for (Signal signal : (Set<Signal>) this.signalToName.keySet()) {
                    signal.attach(this);
                    if (signal instanceof SensorSignal) {
                        sensorSignals.add((SensorSignal) signal);
                    } else {
                        signal.start();
                    }
                }
                // Sensor signals share one background thread.
                if (!sensorSignals.isEmpty()) {
                    this.serialThread = new HandlerThread("SignalManagerSerialSignals");
                    this.serialThread.start();
                    Handler handler = new Handler(this.serialThread.getLooper());
                    Iterator it = sensorSignals.iterator();
                    // Each sensor listener gets a handler on the new thread, so their events are
                    // handled one at a time there.
                    while (it.hasNext()) {
                        ((SensorSignal) it.next()).registerSensor(handler);
                    }
                }
            }
        }
    }

    /**
     * Throws on a repeated name or signal object; otherwise the pending count grows by one.
     * Signals added after startGathering are not started.
     */
    public final void addSignal(String name, Signal signal) {
        if (this.names.contains(name)) {
            throw new IllegalArgumentException("Signal name duplication");
        } else if (!this.signalToName.containsKey(signal)) {
            this.names.add(name);
            this.signalToName.put(signal, name);
            this.pendingCount++;
        } else {
            throw new IllegalArgumentException("Signal duplication");
        }
    }
}
