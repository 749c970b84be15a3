/*
 * Immutable record pairing a track's MIME type and MediaFormat with its index.
 */
package app.selfupdate;

import android.media.MediaFormat;

/**
 * 轨道描述符。
 */
public final class TrackDescriptor {
	public final String mimeType;
	public final MediaFormat format;
	public final int trackIndex;

	public TrackDescriptor(String mimeType, MediaFormat format, int trackIndex) {
		this.mimeType = mimeType;
		this.format = format;
		this.trackIndex = trackIndex;
	}
}
