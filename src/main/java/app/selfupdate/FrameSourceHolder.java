/*
 * Looks up a FrameSource from an Injector once, at construction, and keeps it in a final field.
 */
package app.selfupdate;

public final class FrameSourceHolder {
	public final FrameSource source;

	public FrameSourceHolder(Injector injector) {
		this.source = FrameSourceProvider.get(injector);
	}
}
