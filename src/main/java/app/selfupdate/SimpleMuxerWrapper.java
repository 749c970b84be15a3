/*
 * Wraps a MediaMuxer behind SimpleMuxer, with one audio and one video track index and no
 * running-state flag. Callers open the muxer, add tracks and set the orientation hint, then start
 * it. They then write EncodedSample data to the matching track and finally call stop, which also
 * releases the muxer.
 */
package app.selfupdate;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;

public final class SimpleMuxerWrapper implements SimpleMuxer {

	/** 底层 MediaMuxer 实例。 */
	private MediaMuxer muxer;

	/** 音频轨道索引 */
	private int audioTrack;

	/** 视频轨道索引 */
	private int videoTrack;

	@Override
	public void open(String filePath) throws IOException {
		// 创建 MediaMuxer 实例
		this.muxer = new MediaMuxer(filePath, 0);
	}

	@Override
	public void addAudioTrack(MediaFormat trackFormat) {
		// Must run before start(), because MediaMuxer rejects new tracks once it has started.
		this.audioTrack = this.muxer.addTrack(trackFormat);
	}

	@Override
	public void addVideoTrack(MediaFormat trackFormat) {
		this.videoTrack = this.muxer.addTrack(trackFormat);
	}

	@Override
	public void setOrientationHint(int orientationHint) {
		this.muxer.setOrientationHint(orientationHint);
	}

	@Override
	public void writeAudioSample(EncodedSample sample) {
		// Samples go to the track index saved by addAudioTrack, so writing needs that track added
		// and the muxer started.
		this.muxer.writeSampleData(this.audioTrack, sample.getByteBuffer(), sample.getBufferInfo());
	}

	@Override
	public void writeVideoSample(EncodedSample sample) {
		this.muxer.writeSampleData(this.videoTrack, sample.getByteBuffer(), sample.getBufferInfo());
	}

	@Override
	public void start() {
		this.muxer.start();
	}

	@Override
	public void stop() {
		// stop() runs before release(); after this the instance needs open() again before reuse.
		this.muxer.stop();
		this.muxer.release();
	}
}
