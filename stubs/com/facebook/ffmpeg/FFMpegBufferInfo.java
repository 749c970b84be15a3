package com.facebook.ffmpeg;

/**
 * Stands in for the native FFmpeg library's sample description: where a sample's bytes sit in
 * its buffer, its presentation time and its flags (1 key frame, 2 codec config), as Android's
 * MediaCodec.BufferInfo numbers them.
 */
public final class FFMpegBufferInfo {
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
}
