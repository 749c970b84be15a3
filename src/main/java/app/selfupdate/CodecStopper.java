/*
 * Release step that calls stop() on a MediaCodec through ReleaseStep.runSafely.
 */
package app.selfupdate;

import android.media.MediaCodec;

public final class CodecStopper extends ReleaseStep {
	/**
	 * Null makes the step a no-op.
	 */
	public final MediaCodec codec;

	public CodecStopper(ErrorCollector errorCollector, MediaCodec codec) {
		super(errorCollector);
		this.codec = codec;
	}
}
