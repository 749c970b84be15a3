package app.selfupdate;

/**
 * Settings of the camera: whether the media pipeline's black-screen and aspect-ratio stats are
 * collected.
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
