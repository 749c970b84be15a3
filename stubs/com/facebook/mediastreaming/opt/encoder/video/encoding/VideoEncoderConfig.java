// Stands in for com.facebook.mediastreaming.opt.encoder.video.encoding.VideoEncoderConfig (media streaming engine): the video encoder's settings.
package com.facebook.mediastreaming.opt.encoder.video.encoding;

import app.selfupdate.BitrateMode;
import app.selfupdate.VideoProfile;

/**
 * One set of video encoder settings: size, bit rate, frame rate, H.264 profile, rate control and
 * key-frame interval (seconds).
 */
public final class VideoEncoderConfig {
    public final int width;
    public final int height;
    public final int bitRate;
    public final int frameRate;
    public final VideoProfile videoProfile;
    public final BitrateMode videoBitrateMode;
    public final int iFrameInterval;

    public VideoEncoderConfig(int width, int height, int bitRate, int frameRate, VideoProfile videoProfile,
            BitrateMode videoBitrateMode, int iFrameInterval) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.videoProfile = videoProfile;
        this.videoBitrateMode = videoBitrateMode;
        this.iFrameInterval = iFrameInterval;
    }
}
