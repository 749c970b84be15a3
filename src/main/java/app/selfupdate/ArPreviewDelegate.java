/*
 * A plain state holder. running is volatile, so a change made on one thread is seen on others. The
 * consumer holder is final and is made with the object, while session and listener are assignable
 * public fields.
 */
package app.selfupdate;

import com.google.ar.core.Session;

/**
 * The AR preview's state as its frame updates read it: whether it runs, its ARCore session, the
 * holder of the frame consumer and the listener told after each update. Nothing in the app makes
 * this state or sets these.
 */
public final class ArPreviewDelegate {
    public volatile boolean running;
    public Session session;
    public final ArFrameConsumerHolder frameConsumerHolder = new ArFrameConsumerHolder();
    public Listener listener;

    /** Told after each frame update, whether or not it succeeded. */
    public interface Listener {
        void onFrameUpdated(ArFrameData frameData);
    }
}
