/*
 * One-shot hand-off between the thread that completes a request and the threads that wait: set or
 * fail stores the outcome and marks done while holding the object's lock.
 */
package app.selfupdate;

/**
 * The response of a video request to come: waiters wait on this object until done, then read the
 * response or the failure.
 */
public final class ResponseFuture {
    public boolean done;
    public Object response;
    public Exception exception;

    public synchronized void set(Object response) {
        this.response = response;
        this.done = true;
        // notifyAll wakes every thread waiting on this object; waiters must hold the lock and
        // recheck done in a loop.
        notifyAll();
    }

    public synchronized void fail(Exception exception) {
        this.exception = exception;
        // done is set after the exception under the same lock, so a waiter that sees done also
        // sees the exception.
        this.done = true;
        notifyAll();
    }
}
