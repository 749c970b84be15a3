/*
 * Wraps one MediaCodec behind MediaCodecWrapper so that callers work with MediaCodecBuffer handles
 * instead of raw indices. start() begins the codec and caches its buffer arrays. The dequeue calls
 * index into those caches, queueInputBuffer and releaseOutput hand the indices back, and stop()
 * stops, releases and clears the caches. A surface may only be supplied in ENCODE mode, where
 * input arrives through the surface instead of input buffers.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

/**
 * 媒体编解码器包装类的默认实现。
 * 封装 MediaCodec 以简化其使用。
 */
public final class CodecWrapper implements MediaCodecWrapper {

	/**
	 * 被封装的 MediaCodec。
	 */
	private final MediaCodec codec;

	/**
	 * 输入数据缓冲区数组的副本。
	 * 仅在没有输入表面时获取。
	 * 在调用 stop() 后被设为空。
	 */
	private ByteBuffer[] inputBuffers;

	/**
	 * 输出数据缓冲区数组的副本。
	 * 在 start() 时获取，输出缓冲区变化时刷新。
	 * 在调用 stop() 后被设为空。
	 */
	private ByteBuffer[] outputBuffers;

	/**
	 * 最新输出的格式副本，在输出格式变化时更新。
	 * 在调用 stop() 后被设为空。
	 */
	private MediaFormat outputFormat;

	/**
	 * 传入构造函数的编解码器模式。
	 */
	private final Integer mode;

	/**
	 * 输入表面（如有），在调用 stop() 时释放。
	 */
	private final Surface surface;

	/**
	 * releaseOutput() 释放输出缓冲区时使用的渲染标志。
	 */
	private final boolean renderOnRelease;

	/**
	 * 编解码器是否已启动；start() 时置位，stop() 时清除。
	 */
	private boolean started;

	/**
	 * checkArgument throws IllegalArgumentException when a surface is passed and mode is not
	 * AbrState.ENCODE.
	 */
	public CodecWrapper(Integer mode, MediaCodec codec, Surface surface, boolean renderOnRelease) {
		Preconditions.checkArgument((surface == null) || mode == AbrState.ENCODE);
		this.mode = mode;
		this.codec = codec;
		this.surface = surface;
		this.renderOnRelease = renderOnRelease;
	}

	@Override
	public void stop() {
		// codec.stop() runs only after start(), while release() runs either way; both
		// IllegalStateExceptions are logged and swallowed, so stop() can be called more than once.
		if (codec != null) {
			if (started) {
				// Cleared before codec.stop(), so a throwing stop still leaves the wrapper marked
				// as not started.
				started = false;
				try {
					codec.stop();
				} catch (IllegalStateException e) {
					Logger3.warn("DefaultMediaCodecWrap", e,
							"mediaCodecWrapper.stop(): Ignoring IllegalStateException from redundant call");
				}
			}
			try {
				codec.release();
			} catch (IllegalStateException e) {
				Logger3.warn("DefaultMediaCodecWrap", e,
						"mediaCodecWrapper.release(): Ignoring IllegalStateException from redundant call");
			}
			inputBuffers = null;
			outputBuffers = null;
			outputFormat = null;
		}
		// The surface is released even when codec is null.
		if (surface != null) {
			surface.release();
		}
	}

	@Override
	public MediaCodecBuffer dequeueOutputBuffer(long timeoutUs) {
		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		int index = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
		if (index >= 0) {
			// The index from the codec selects a buffer from the array cached in start() or
			// refreshed on INFO_OUTPUT_BUFFERS_CHANGED.
			return new MediaCodecBuffer(outputBuffers[index], index, bufferInfo);
		}
		switch (index) {
			case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
				outputFormat = codec.getOutputFormat();
				// The sentinel carries no buffer and has index -1, so releaseOutputBuffer ignores
				// it; callers read the new format through getOutputFormat().
				MediaCodecBuffer status = new MediaCodecBuffer(null, -1, null);
				status.formatChanged = true;
				return status;
			case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
				// Refreshes the cache and returns null, so the caller must dequeue again to get
				// data.
				outputBuffers = codec.getOutputBuffers();
				break;
			case MediaCodec.INFO_TRY_AGAIN_LATER:
			default:
				break;
		}
		return null;
	}

	@Override
	public MediaCodecBuffer dequeueInputBuffer(long timeoutUs) {
		// Input buffers are cached only when there is no surface, so this throws
		// IllegalStateException in surface mode.
		Preconditions.checkState(surface == null);
		int index = codec.dequeueInputBuffer(timeoutUs);
		if (index >= 0) {
			return new MediaCodecBuffer(inputBuffers[index], index, null);
		}
		return null;
	}

	@Override
	public void queueInputBuffer(MediaCodecBuffer bufferHandle) {
		codec.queueInputBuffer(
				bufferHandle.index,
				bufferHandle.getBufferInfo().offset,
				bufferHandle.getBufferInfo().size,
				bufferHandle.getBufferInfo().presentationTimeUs,
				bufferHandle.getBufferInfo().flags);
	}

	@Override
	public void signalEndOfInputStream() {
		// Only ENCODE mode may signal end of input; other modes throw IllegalArgumentException.
		Preconditions.checkArgument(mode == AbrState.ENCODE);
		codec.signalEndOfInputStream();
	}

	@Override
	public void releaseOutput(MediaCodecBuffer bufferHandle) {
		releaseOutputBuffer(bufferHandle, renderOnRelease);
	}

	@Override
	public void releaseOutputBuffer(MediaCodecBuffer bufferHandle, boolean render) {
		// Negative indices, such as the format-change sentinel's -1, are skipped, so no codec call
		// is made for them.
		if (bufferHandle.index >= 0) {
			codec.releaseOutputBuffer(bufferHandle.index, render);
		}
	}

	@Override
	public MediaFormat getOutputFormat() {
		return outputFormat;
	}

	@Override
	public void start() {
		// The buffer arrays are fetched after codec.start() because MediaCodec only hands them out
		// once it has started.
		codec.start();
		started = true;
		if (surface == null) {
			inputBuffers = codec.getInputBuffers();
		}
		outputBuffers = codec.getOutputBuffers();
	}

	@Override
	public String getCodecName() {
		// getName() needs API 18 (JELLY_BEAN_MR2); below that, with no codec, or when getName()
		// throws IllegalStateException, the method returns null.
		if (codec != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				return codec.getName();
			} catch (IllegalStateException e) {
				// 取不到名称时返回 null
			}
		}
		return null;
	}

	@Override
	public Surface getInputSurface() {
		// Throws IllegalArgumentException outside ENCODE mode; in ENCODE mode it still returns
		// null when no surface was given.
		Preconditions.checkArgument(mode == AbrState.ENCODE);
		return surface;
	}
}
