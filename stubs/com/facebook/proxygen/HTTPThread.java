// Stands in for com.facebook.proxygen.HTTPThread (the native HTTP stack's network thread).
package com.facebook.proxygen;

import java.util.concurrent.CountDownLatch;

/**
 * The network thread's body: once running it makes the event loop that the native clients share;
 * callers wait for it before asking for the loop.
 */
public class HTTPThread implements Runnable {
    private final CountDownLatch initialized = new CountDownLatch(1);
    private volatile EventBase eventBase;

    @Override
    public void run() {
        eventBase = new EventBase();
        initialized.countDown();
    }

    public void waitForInitialization() {
        try {
            initialized.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public EventBase getEventBase() {
        return eventBase;
    }
}
