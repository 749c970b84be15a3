/*
 * Mutable holder for one ReleaseStep; SyncCodecWrapper.release uses it for its CodecStopper step.
 */
package app.selfupdate;

public final class StopperHolder {
	public ReleaseStep releaser;

	public StopperHolder(ReleaseStep releaseStep) {
		this.releaser = releaseStep;
	}
}
