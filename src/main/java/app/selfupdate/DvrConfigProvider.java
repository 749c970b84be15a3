/*
 * Builds a DvrConfig from the session's streaming config, which is read afresh on every call, so
 * session changes appear in the next config. Video size, bitrate, fps, keyframe interval and audio
 * settings come from the config holder. Profile and bitrate mode are mapped to encoder values,
 * storage, threading and muxer options are copied from the streaming config, and a few fields are
 * fixed.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.dvr.DvrConfig;
import com.facebook.mediastreaming.opt.dvr.DvrConfig$Builder;

public final class DvrConfigProvider implements DvrConfigSource {
    public final StreamingSdkSessionWrapper streamerState;

    public DvrConfigProvider(StreamingSdkSessionWrapper streamerState) {
        this.streamerState = streamerState;
    }

    @Override
    public DvrConfig getDvrConfig() {
        StreamConfigHolder holder = StreamConfigHolder.from(streamerState.getStreamingState().streamingConfig);
        // A profile of "high" in any case, for example "HIGH", selects HIGH; null or any other
        // text, for example "main", stays BASELINE.
        VideoProfile encoderProfile = VideoProfile.BASELINE;
        String profile = holder.videoConfig.profile;
        if (profile != null && profile.equalsIgnoreCase("high")) {
            encoderProfile = VideoProfile.HIGH;
        }
        BitrateMode encoderBitrateMode = BitrateMode.DEFAULT;
        // Constant quality switches the bitrate mode to CQ; otherwise DEFAULT is passed.
        if (streamerState.getStreamingState().streamingConfig.isConstantQuality()) {
            encoderBitrateMode = BitrateMode.CQ;
        }
        // The builder receives the raw mValue and mMode fields rather than the enums. The space
        // threshold, space-check interval and bin failure mode are constants here and are not
        // taken from the config.
        return new DvrConfig$Builder()
                .setVideoWidth(holder.videoConfig.width)
                .setVideoHeight(holder.videoConfig.height)
                .setVideoBitrate(holder.videoConfig.bitrate)
                .setVideoFps(holder.videoConfig.fps)
                .setVideoEncoderProfile(encoderProfile.mValue)
                .setVideoEncoderBitrateMode(encoderBitrateMode.mMode)
                .setVideoKeyframeInterval(holder.videoConfig.keyframeInterval)
                .setVideoEnforceKeyframeInterval(streamerState.getStreamingState().streamingConfig.isEnforceKeyframeInterval())
                .setAudioSampleRate(holder.audioConfig.sampleRate)
                .setAudioChannels(holder.audioConfig.channels)
                .setUsePersistentStorage(streamerState.getStreamingState().streamingConfig.isUsePersistentStorage())
                .setAvailableSpaceThresholdInMB(1)
                .setCheckAvailableSpaceIntervalInSeconds(-1)
                .setBinFailureHandleMode(BinFailureMode.DISABLE.mMode)
                .setAllowSeparateThreads(streamerState.getStreamingState().streamingConfig.allowSeparateThreads())
                .setSeparateMuxerThread(streamerState.getStreamingState().streamingConfig.separateMuxerThread())
                .setMuxerMaxPendingJobs(streamerState.getStreamingState().streamingConfig.muxerMaxPendingJobs())
                .build();
    }
}
