/*
 * Initializes the trace event observer's hybrid data over one event log that every instance
 * shares.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.transport.TraceEventObserverHolder;
import com.facebook.mediastreaming.opt.transport.videoprotocol.TransportEventBaseProvider;
import com.facebook.proxygen.EventBase;
import com.facebook.video.videostreaming.rtmpstreamer.VideoProtocolEventLog;
import com.facebook.xanalytics.XAnalyticsHolder;

public final class TraceEventLogHolder extends TraceEventObserverHolder {
    public static VideoProtocolEventLog eventLog;

    public TraceEventLogHolder(XAnalyticsHolder xAnalyticsHolder) {
        synchronized (TraceEventLogHolder.class) {
            // The log is created once under the class lock. It keeps the first instance's
            // analytics holder, and later holders are not used for it.
            if (eventLog == null) {
                eventLog = new VideoProtocolEventLog((EventBase) TransportEventBaseProvider.provideEventBase(), xAnalyticsHolder);
            }
        }
        mHybridData = initHybridData(eventLog);
    }
}
