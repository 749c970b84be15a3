/*
 * Immutable holder of one flag, set at construction, that says whether pipeline black-screen and
 * aspect-ratio stats are collected.
 */
package app.selfupdate;

/**
 * The camera settings of an AR effect session, as the effect engine and the camera logger take
 * them: whether the media pipeline's black-screen and aspect-ratio stats are collected.
 */
public final class CameraConfig {
    private final boolean pipelineStatsEnabled;

    public CameraConfig(boolean pipelineStatsEnabled) {
        this.pipelineStatsEnabled = pipelineStatsEnabled;
    }

    public boolean isPipelineStatsEnabled() {
        return pipelineStatsEnabled;
    }
}
