/*
 * A thread-safe one-way latch: once ended becomes true, nothing here ever resets it.
 */
package app.selfupdate;

/** Whether a stream of pages has ended: pages after its last one are dropped. */
public final class GroupPinViewController {
    private boolean ended;

    public GroupPinViewController(boolean ended) {
        this.ended = ended;
    }

    /** Takes a page; false when the stream had already ended. */
    public synchronized boolean accept(boolean last) {
        if (this.ended) {
            return false;
        }
        // The page that sets ended is itself accepted: accept(true) returns true, and every call
        // after it returns false.
        this.ended = last;
        return true;
    }
}
