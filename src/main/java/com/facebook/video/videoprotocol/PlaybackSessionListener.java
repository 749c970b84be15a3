package com.facebook.video.videoprotocol;

import com.facebook.video.videoprotocol.common.FbvpError;

import java.util.Map;

/**
 * Contains callbacks related to core playback status.
 */
public interface PlaybackSessionListener {
    /**
     * Called when manifest update is received.
     */
    void onManifestUpdate(
        String manifestStr,
        Map headers);

    /**
     * Called when playback encountered an error.
     */
    void onError(FbvpError error);

    /**
     * Called if no manifest update is received within a specific time.
     */
    void onManifestTimeout();

    /**
     * Called if no data is received within a specific time.
     */
    void onDataTimeout();
}
