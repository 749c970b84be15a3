/*
 * Mutable holder for one ReleaseStep; SyncCodecWrapper.release uses it for its CodecReleaser step.
 */
package app.selfupdate;

public final class ReleaserHolder {
    public ReleaseStep releaser;

    public ReleaserHolder(ReleaseStep releaseStep) {
        this.releaser = releaseStep;
    }
}
