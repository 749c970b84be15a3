package app.selfupdate;

/** The video player's experiment values. */
public final class VideoExperiments {
    public final ExperimentConfig config;

    public VideoExperiments(ExperimentConfig config) {
        this.config = config;
    }
}
