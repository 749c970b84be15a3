/*
 * Obtains a FrameSource from FrameSourceProvider when constructed and keeps that single instance.
 */
package app.selfupdate;

public final class FrameSourceWrapper {
	public final FrameSource source;

	public FrameSourceWrapper(Injector injector) {
		this.source = FrameSourceProvider.get(injector);
	}
}
