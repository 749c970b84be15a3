// Stands in for com.facebook.mediastreaming.opt.dvr.DvrConfig$Builder (media streaming engine, native), named by its binary name as the app's code imports it: builds the DVR settings.
package com.facebook.mediastreaming.opt.dvr;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a {@link DvrConfig}; each setter records its setting under its own name.
 */
public final class DvrConfig$Builder {
    private final Map<String, Object> settings = new LinkedHashMap<>();

    private DvrConfig$Builder set(String name, Object value) {
        settings.put(name, value);
        return this;
    }

    public DvrConfig$Builder setVideoWidth(int value) {
        return set("VideoWidth", value);
    }

    public DvrConfig$Builder setVideoHeight(int value) {
        return set("VideoHeight", value);
    }

    public DvrConfig$Builder setVideoBitrate(int value) {
        return set("VideoBitrate", value);
    }

    public DvrConfig$Builder setVideoFps(int value) {
        return set("VideoFps", value);
    }

    public DvrConfig$Builder setVideoEncoderProfile(int value) {
        return set("VideoEncoderProfile", value);
    }

    public DvrConfig$Builder setVideoEncoderBitrateMode(int value) {
        return set("VideoEncoderBitrateMode", value);
    }

    public DvrConfig$Builder setVideoKeyframeInterval(int value) {
        return set("VideoKeyframeInterval", value);
    }

    public DvrConfig$Builder setVideoEnforceKeyframeInterval(boolean value) {
        return set("VideoEnforceKeyframeInterval", value);
    }

    public DvrConfig$Builder setAudioSampleRate(int value) {
        return set("AudioSampleRate", value);
    }

    public DvrConfig$Builder setAudioChannels(int value) {
        return set("AudioChannels", value);
    }

    public DvrConfig$Builder setUsePersistentStorage(boolean value) {
        return set("UsePersistentStorage", value);
    }

    public DvrConfig$Builder setAvailableSpaceThresholdInMB(int value) {
        return set("AvailableSpaceThresholdInMB", value);
    }

    public DvrConfig$Builder setCheckAvailableSpaceIntervalInSeconds(int value) {
        return set("CheckAvailableSpaceIntervalInSeconds", value);
    }

    public DvrConfig$Builder setBinFailureHandleMode(int value) {
        return set("BinFailureHandleMode", value);
    }

    public DvrConfig$Builder setAllowSeparateThreads(boolean value) {
        return set("AllowSeparateThreads", value);
    }

    public DvrConfig$Builder setSeparateMuxerThread(boolean value) {
        return set("SeparateMuxerThread", value);
    }

    public DvrConfig$Builder setMuxerMaxPendingJobs(int value) {
        return set("MuxerMaxPendingJobs", value);
    }

    public DvrConfig build() {
        return new DvrConfig(settings);
    }
}
