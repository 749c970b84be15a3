// Stands in for com.facebook.mediastreaming.bundledservices.BundledLiveStreamServiceProviderHolder (media streaming engine, native): the engine's bundled services (local recording) for one live session.
package com.facebook.mediastreaming.bundledservices;

import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;
import com.facebook.mediastreaming.opt.dvr.DvrConfig;
import com.facebook.mediastreaming.opt.muxer.TempFileCreator;

import java.io.File;
import java.io.IOException;

/**
 * The bundled services of one live session: with a DVR config, the session is recorded on the
 * device to a file the creator makes (the engine's muxer writes it); without one, nothing is
 * recorded. Its probe tells which file.
 */
public class BundledLiveStreamServiceProviderHolder extends ServiceProviderHolder {
    private final LiveStreamSessionProbe probe;

    public BundledLiveStreamServiceProviderHolder(LiveStreamingConfig config, DvrConfig dvrConfig,
            TempFileCreator tempFileCreator) {
        File recording = null;
        if (dvrConfig != null) {
            try {
                recording = tempFileCreator.createTempFile("dvr_" + config.broadcastId + "_", ".mp4");
            } catch (IOException e) {
                // The session streams without a local recording.
            }
        }
        this.probe = new LiveStreamSessionProbe(recording);
    }

    public LiveStreamSessionProbe getSessionProbe() {
        return probe;
    }
}
