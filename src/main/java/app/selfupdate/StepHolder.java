/*
 * Mutable holder for one ReleaseStep.
 */
package app.selfupdate;

public final class StepHolder {
	public ReleaseStep releaser;

	public StepHolder(ReleaseStep releaseStep) {
		this.releaser = releaseStep;
	}
}
