// Stands in for com.facebook.mediastreaming.opt.transport.TraceEventObserverHolder (media streaming transport, native): holder of the observer that receives the transport's trace events.
package com.facebook.mediastreaming.opt.transport;

import com.facebook.jni.HybridData;
import com.facebook.video.videostreaming.rtmpstreamer.VideoProtocolEventLog;

/**
 * Base of the trace event observer holders; the peer keeps the event log that trace events go to.
 */
public abstract class TraceEventObserverHolder {

    /** The observer's peer, set by the subclass's constructor. */
    protected HybridData mHybridData;

    /** The observer's event log, held by the peer. */
    public static final class ObserverPeer extends HybridData {
        public final VideoProtocolEventLog eventLog;

        ObserverPeer(VideoProtocolEventLog eventLog) {
            this.eventLog = eventLog;
        }
    }

    protected static HybridData initHybridData(VideoProtocolEventLog eventLog) {
        return new ObserverPeer(eventLog);
    }
}
