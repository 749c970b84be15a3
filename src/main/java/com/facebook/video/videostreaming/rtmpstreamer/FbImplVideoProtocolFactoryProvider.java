/*
 * Singleton Java half of a native object that supplies video protocol factories. Its constructor
 * starts a dedicated network thread running an HTTPThread and waits for it to initialize. It then
 * takes that thread's event base, builds a VideoProtocolEventLog on it with an analytics holder,
 * and finally calls initHybrid. The public provideFactories passes a streaming config and three
 * caller options to native code, together with the stored event log, event base and SSL factory
 * holder.
 */
package com.facebook.video.videostreaming.rtmpstreamer;

import X.Injector;
import X.NativeLibraryLoader;
import X.AnalyticsProviderFactory;
import X.TrackProvider;

import com.facebook.jni.HybridClassBase;
import com.facebook.proxygen.EventBase;
import com.facebook.proxygen.HTTPThread;
import com.facebook.video.common.rtmpstreamer.AndroidLiveStreamingConfig;
import com.facebook.video.common.rtmpstreamer.AndroidRtmpSSLFactoryHolder;
import com.facebook.video.rtmpssl.FbAndroidRtmpSSLFactoryHolder;

import javax.inject.Singleton;

@Singleton
public class FbImplVideoProtocolFactoryProvider extends HybridClassBase {
    /**
     * Holds the singleton instance; volatile makes a published instance visible across threads.
     */
    public static volatile FbImplVideoProtocolFactoryProvider $ul_$xXXcom_facebook_video_videostreaming_rtmpstreamer_FbImplVideoProtocolFactoryProvider$xXXINSTANCE;
    private final EventBase mEventBase;
    private final VideoProtocolEventLog mEventLog;
    private final Thread mNetworkThread;
    private final FbAndroidRtmpSSLFactoryHolder
            rtmpSSLFactoryHolder;
    private final TrackProvider
            xAnalyticsProvider;

    public void provideFactories(AndroidLiveStreamingConfig androidLiveStreamingConfig, boolean firstFlag, boolean secondFlag, int option) {
        provideFactories(androidLiveStreamingConfig, this.mEventLog, this.mEventBase, this.rtmpSSLFactoryHolder, firstFlag, secondFlag, option);
    }

    private native void initHybrid();

    private native void provideFactories(AndroidLiveStreamingConfig androidLiveStreamingConfig, VideoProtocolEventLog videoProtocolEventLog, EventBase eventBase, AndroidRtmpSSLFactoryHolder androidRtmpSSLFactoryHolder, boolean firstFlag, boolean secondFlag, int option);

    static {
        // The library must be loaded before any native method of this class runs.
        NativeLibraryLoader.loadLibrary("android-video-protocol");
    }

    public FbImplVideoProtocolFactoryProvider(Injector injector) {
        this.xAnalyticsProvider = AnalyticsProviderFactory.getInstance(injector);
        this.rtmpSSLFactoryHolder = FbAndroidRtmpSSLFactoryHolder.getInstance(injector);
        // Dedicated network thread whose event base is shared with the native side
        HTTPThread httpThread = new HTTPThread();
        this.mNetworkThread = new Thread(httpThread);
        // Priority 5 is Thread.NORM_PRIORITY.
        this.mNetworkThread.setPriority(5);
        this.mNetworkThread.start();
        // Blocks until the thread has set up its event base, so getEventBase below cannot run
        // ahead of it.
        httpThread.waitForInitialization();
        this.mEventBase = httpThread.getEventBase();
        // The event log shares the network thread's event base.
        this.mEventLog = new VideoProtocolEventLog(this.mEventBase, this.xAnalyticsProvider.getXAnalyticsHolder());
        // Runs only after the event base, event log and SSL holder exist.
        initHybrid();
    }
}
