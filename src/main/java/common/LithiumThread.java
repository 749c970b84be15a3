/*
 * Runs the live connection's event loop on its own thread. It creates an EventBase, publishes it
 * to threads waiting on this object, then loops on it.
 */
package common;

import com.facebook.reactivesocket.EventBase;

/**
 * The live connection's event loop thread: makes its event base, tells the waiters (on this
 * object) it is there, then runs the loop.
 */
public final class LithiumThread implements Runnable {
    public volatile EventBase eventBase;

    @Override
    public void run() {
        EventBase base = new EventBase();
        // Setting eventBase under the monitor and calling notifyAll wakes threads that wait on
        // this object for it. volatile lets other threads read it without locking.
        synchronized (this) {
            eventBase = base;
            notifyAll();
        }
        base.loopForever();
    }
}
