/*
 * Release step that releases a SyncCodecWrapper through ReleaseStep.runSafely.
 */
package app.selfupdate;

public final class CodecWrapperReleaser extends ReleaseStep {
	/**
	 * Null makes the step a no-op; an error rethrown by SyncCodecWrapper.release is recorded by
	 * runSafely instead of propagating.
	 */
	public final SyncCodecWrapper codecWrapper;

	public CodecWrapperReleaser(ErrorCollector errorCollector, SyncCodecWrapper syncCodecWrapper) {
		super(errorCollector);
		this.codecWrapper = syncCodecWrapper;
	}
}
