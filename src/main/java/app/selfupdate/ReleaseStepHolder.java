/*
 * Mutable holder for one ReleaseStep.
 */
package app.selfupdate;

public final class ReleaseStepHolder {
	public ReleaseStep releaser;

	public ReleaseStepHolder(ReleaseStep releaseStep) {
		this.releaser = releaseStep;
	}
}
