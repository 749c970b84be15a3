/*
 * HLO runs this after it flags the storage read; run wakes every thread waiting on the HYu
 * tracker's own monitor, and it holds that monitor while doing so, as Object.notifyAll requires.
 */
package app.selfupdate;

/** Wakes whoever waits on the tracker once its state file is read. */
public class HLS implements Runnable {
    private final HYu tracker;

    public HLS(HYu tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            tracker.notifyAll();
        }
    }
}
