/*
 * Drives a MediaCodec synchronously. start() begins the codec and caches its buffer arrays, and
 * the dequeue calls return CodecBuffer handles that index into those arrays. queueInput and
 * releaseOutput return the indices to the codec, and release() tears the codec down. Cleanup runs
 * stop and release as ReleaseStep objects sharing one ErrorCollector. Both steps are always tried,
 * and the first failure is rethrown after the surface has been released.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * MediaCodec 的同步包装类。
 */
public final class SyncCodecWrapper {
	public final MediaCodec codec;
	public final Surface surface;
	public final boolean renderOnRelease;
	public final Integer mode;
	/**
	 * Filled by start() only when there is no surface, and cleared by release().
	 */
	private ByteBuffer[] inputBuffers;
	private ByteBuffer[] outputBuffers;
	/**
	 * Updated on INFO_OUTPUT_FORMAT_CHANGED and cleared by release(); it is null before the first
	 * format change.
	 */
	public MediaFormat outputFormat;

	public SyncCodecWrapper(Integer mode, MediaCodec codec, Surface surface, boolean renderOnRelease) {
		// 有输入表面时只允许 ENCODE 模式
		Assertions.check(surface == null || mode == AbrState.ENCODE, null);
		this.mode = mode;
		this.codec = codec;
		this.surface = surface;
		this.renderOnRelease = renderOnRelease;
	}

	public CodecBuffer dequeueInput(long timeout) {
		// Checks that surface is null, because input buffers are only cached when there is no
		// surface.
		Assertions.check(surface == null, null);
		int index = codec.dequeueInputBuffer(timeout);
		if (index >= 0) {
			return new CodecBuffer(inputBuffers[index], index, null);
		}
		return null;
	}

	/**
	 * Returns a handle for a ready buffer, or a sentinel with index -1 and formatChanged set on a
	 * format change, or null on INFO_TRY_AGAIN_LATER or a buffer array change.
	 */
	public CodecBuffer dequeueOutput(long timeout) {
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int index = codec.dequeueOutputBuffer(info, timeout);
		if (index >= 0) {
			return new CodecBuffer(outputBuffers[index], index, info);
		} else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
			// The refreshed array replaces the cache; the caller gets null and must dequeue again.
			outputBuffers = codec.getOutputBuffers();
			return null;
		} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
			outputFormat = codec.getOutputFormat();
			CodecBuffer status = new CodecBuffer(null, -1, null);
			status.formatChanged = true;
			return status;
		} else {
			return null;
		}
	}

	public void queueInput(CodecBuffer holder) {
		// Offset, size, timestamp and flags come from the holder's BufferInfo, which the caller
		// fills in first.
		codec.queueInputBuffer(holder.index,
				holder.getBufferInfo().offset, holder.getBufferInfo().size, holder.getBufferInfo().presentationTimeUs, holder.getBufferInfo().flags);
	}

	public String getCodecName() {
		// getName() needs API 18 (JELLY_BEAN_MR2); otherwise the method returns null, as it also
		// does when the codec is null or getName() throws IllegalStateException.
		if (codec != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				return codec.getName();
			} catch (IllegalStateException e) {
				return null;
			}
		}
		return null;
	}

	public void releaseOutput(CodecBuffer holder) {
		releaseOutputBuffer(holder, renderOnRelease);
	}

	public void releaseOutputBuffer(CodecBuffer holder, boolean render) {
		int index = holder.index;
		// The format-change sentinel's -1 is skipped, so passing it makes no codec call.
		if (index >= 0) {
			codec.releaseOutputBuffer(index, render);
		}
	}

	public void start() {
		codec.start();
		// The arrays are read after codec.start() because MediaCodec hands them out only once it
		// has started.
		if (surface == null) {
			inputBuffers = codec.getInputBuffers();
		}
		outputBuffers = codec.getOutputBuffers();
	}

	public void release() {
		ErrorCollector errorCollector = new ErrorCollector();
		if (codec != null) {
			// Stop runs before release; if stop throws, runSafely records the error and release
			// still runs.
			new StopperHolder(new CodecStopper(errorCollector, codec)).releaser.runSafely();
			new ReleaserHolder(new CodecReleaser(errorCollector, codec)).releaser.runSafely();
			inputBuffers = null;
			outputBuffers = null;
			outputFormat = null;
		}
		// Reached whether or not the codec steps failed.
		if (surface != null) {
			surface.release();
		}
		if (errorCollector.error != null) {
			// Rethrows the first recorded failure unchanged, even a checked one, once all cleanup
			// is done.
			throw sneakyThrow(errorCollector.error);
		}
	}

	// 不声明受检异常地重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
