/*
 * The field is volatile, so a reference set on one thread is seen by readers on other threads.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

/** Holds the frame consumer weakly, so a consumer that is gone no longer gets frame data. */
public final class ArFrameConsumerHolder {
    public volatile WeakReference consumerReference;
}
