/*
 * Base for chained event listeners: every method forwards the same call to the delegate when one
 * is set and otherwise does nothing. A subclass overrides the events it handles. Calling super
 * keeps the forwarding going, while skipping it stops the event at that subclass. A delegate may
 * have its own delegate, so one call walks the chain until it meets a null delegate.
 */
package app.selfupdate;

import com.facebook.video.common.livestreaming.LiveStreamingError;
import com.facebook.video.common.livestreaming.NetworkSpeedTest;

/**
 * Receives a live streamer's session events on the streamer's handler: network state, flush,
 * disconnect, release, metadata, speed test, errors and transport state. Each event is passed on to
 * {@link #delegate} when one is set; the app's listener overrides the events it acts on.
 */
public class ListenerImpl {
    /**
     * Public and mutable, so it can be replaced or set to null at any time; null turns every event
     * into a no-op.
     */
    public ListenerImpl delegate;

    public ListenerImpl() {
    }

    /**
     * Example: new ListenerImpl(new ListenerImpl(app)) passes onFlush through both layers to app.
     */
    public ListenerImpl(ListenerImpl delegate) {
        this.delegate = delegate;
    }

    /** 0 while the stream can send, 1 while it is interrupted or stopped, -1 without a session. */
    public void onNetworkStateChanged(int state) {
        if (delegate != null) {
            delegate.onNetworkStateChanged(state);
        }
    }

    public void onFlush() {
        if (delegate != null) {
            delegate.onFlush();
        }
    }

    public void onDisconnected() {
        if (delegate != null) {
            delegate.onDisconnected();
        }
    }

    public void onReleased() {
        if (delegate != null) {
            delegate.onReleased();
        }
    }

    /**
     * Session closed, released and disconnected are separate events, and none of them calls
     * another.
     */
    public void onSessionClosed() {
        if (delegate != null) {
            delegate.onSessionClosed();
        }
    }

    public void onMetadataUpdated(String name, String value) {
        if (delegate != null) {
            delegate.onMetadataUpdated(name, value);
        }
    }

    /** A null result means the speed test did not run. */
    public void onSpeedTestResult(NetworkSpeedTest speedTest) {
        if (delegate != null) {
            delegate.onSpeedTestResult(speedTest);
        }
    }

    /**
     * onError and onLiveStreamingError forward independently, so a listener that wants both must
     * override both.
     */
    public void onError(LiveStreamingError error) {
        if (delegate != null) {
            delegate.onError(error);
        }
    }

    /** {@code fatal} is true when the error ends the stream. */
    public void onLiveStreamingError(LiveStreamingError error, boolean fatal) {
        if (delegate != null) {
            delegate.onLiveStreamingError(error, fatal);
        }
    }

    public void onTransportConnected() {
        if (delegate != null) {
            delegate.onTransportConnected();
        }
    }

    public void onTransportClosed() {
        if (delegate != null) {
            delegate.onTransportClosed();
        }
    }
}
