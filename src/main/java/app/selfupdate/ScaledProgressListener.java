/*
 * Forwards progress and completion to another listener, scaling progress from a percentage to a
 * fraction.
 */
package app.selfupdate;

public final class ScaledProgressListener implements ProgressListener2 {
	public final ProgressListener2 delegate;

	public ScaledProgressListener(ProgressListener2 progressListener) {
		this.delegate = progressListener;
	}

	@Override
	public final void onComplete() {
		this.delegate.onComplete();
	}

	// 将百分比换算为 0..1 的比例
	@Override
	public final void onProgress(double d) {
		// For example, 50 becomes 0.5 and 100 becomes 1.0; values outside that range are passed on
		// without clamping.
		this.delegate.onProgress(d / 100.0d);
	}
}
