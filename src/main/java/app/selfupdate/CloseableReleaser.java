/*
 * Release step that closes one Closeable when ReleaseStep.runSafely runs it.
 */
package app.selfupdate;

import java.io.Closeable;

public final class CloseableReleaser extends ReleaseStep {
	/**
	 * May be null, in which case the step does nothing.
	 */
	public final Closeable closeable;

	public CloseableReleaser(ErrorCollector errorCollector, Closeable closeable) {
		super(errorCollector);
		this.closeable = closeable;
	}
}
