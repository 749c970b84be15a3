// Stands in for com.facebook.video.common.rtmpstreamer.AndroidRtmpSSLFactoryHolder (RTMP streamer, native): holder of the TLS factory of RTMP connections.
package com.facebook.video.common.rtmpstreamer;

import com.facebook.jni.HybridData;

/**
 * Holds the TLS factory that RTMP streams are opened with; the peer keeps the TLS store path.
 */
public class AndroidRtmpSSLFactoryHolder {

    /** The TLS store path, held by the peer. */
    public static final class RtmpTlsPeer extends HybridData {
        public final String storePath;

        RtmpTlsPeer(String storePath) {
            this.storePath = storePath;
        }
    }

    protected final HybridData mHybridData;

    public AndroidRtmpSSLFactoryHolder(String storePath) {
        this.mHybridData = new RtmpTlsPeer(storePath);
    }
}
