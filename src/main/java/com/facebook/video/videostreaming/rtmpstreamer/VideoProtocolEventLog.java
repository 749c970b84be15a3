/*
 * Java handle to a native event log. The native library loads first, then initHybrid binds the log
 * to an event base and an analytics holder, and getLogLines returns the lines it recorded.
 */
package com.facebook.video.videostreaming.rtmpstreamer;

import X.NativeLibraryLoader;

import com.facebook.jni.HybridClassBase;
import com.facebook.proxygen.EventBase;
import com.facebook.xanalytics.XAnalyticsHolder;

public class VideoProtocolEventLog extends HybridClassBase {
    private native void initHybrid(EventBase eventBase, XAnalyticsHolder xAnalyticsHolder);

    public native String[] getLogLines();

    static {
        NativeLibraryLoader.loadLibrary("android-video-protocol");
    }

    public VideoProtocolEventLog(EventBase eventBase, XAnalyticsHolder xAnalyticsHolder) {
        initHybrid(eventBase, xAnalyticsHolder);
    }
}
