/*
 * Wraps a MediaMuxer behind StreamMuxer and records, for each track, whether it was added and
 * whether a sample was written. finish() uses these flags to stop and release the muxer only when
 * every added track has data. It always drops the muxer and resets the per-session state. The
 * flags are volatile, so other threads see their latest values.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class TrackAwareMuxer implements StreamMuxer {
	private int audioTrack;
	private MediaMuxer muxer;
	private int videoTrack;

	/**
	 * Set by addVideoTrack and reset only by open(), not by finish().
	 */
	public volatile boolean videoTrackAdded;
	/**
	 * Set after each successful video write; cleared by open() and finish().
	 */
	public volatile boolean videoWritten;

	public volatile boolean audioTrackAdded;
	public volatile boolean audioWritten;

	@Override
	public void open(String filePath) throws IOException {
		this.muxer = new MediaMuxer(filePath, 0);
		// The added flags are reset here so they do not carry over from earlier sessions.
		this.videoTrackAdded = false;
		this.audioTrackAdded = false;
		this.videoWritten = false;
		this.audioWritten = false;
	}

	@Override
	public void addAudioTrack(MediaFormat trackFormat) {
		this.audioTrack = this.muxer.addTrack(trackFormat);
		this.audioTrackAdded = true;
	}

	@Override
	public void addVideoTrack(MediaFormat trackFormat) {
		this.videoTrack = this.muxer.addTrack(trackFormat);
		this.videoTrackAdded = true;
	}

	@Override
	public void setOrientationHint(int orientationHint) {
		this.muxer.setOrientationHint(orientationHint);
	}

	@Override
	public void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
		// 跳过编解码器配置数据
		if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
			return;
		}
		this.muxer.writeSampleData(this.audioTrack, buffer, bufferInfo);
		this.audioWritten = true;
	}

	@Override
	public void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
		this.muxer.writeSampleData(this.videoTrack, buffer, bufferInfo);
		this.videoWritten = true;
	}

	@Override
	public void start() {
		// Tracks must be added before this call, since MediaMuxer rejects addTrack after start.
		this.muxer.start();
	}

	// 只有已添加的轨道都写入过数据时才停止并释放 muxer；返回是否已停止
	@Override
	public boolean finish() {
		boolean complete = false;
		try {
			if (this.muxer != null) {
				// A track counts as ready if it was never added or has had at least one sample
				// written.
				boolean videoReady = !this.videoTrackAdded || this.videoWritten;
				boolean audioReady = !this.audioTrackAdded || this.audioWritten;
				// Example: with video added and written but audio added and not written,
				// audioReady is false, so finish returns false without stopping.
				if (videoReady && audioReady) {
					complete = true;
					this.muxer.stop();
					this.muxer.release();
				}
			}
			return complete;
		} finally {
			this.audioWritten = false;
			this.videoWritten = false;
			this.muxer = null;
			this.videoTrack = 0;
			this.audioTrack = 0;
		}
	}
}
