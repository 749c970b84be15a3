/*
 * Passes one AppConfigStore as gatekeepers, mobile config and experiment config, so all three
 * fields refer to the same object.
 */
package app.selfupdate;

/** The video player's experiment values. */
public final class VideoExperiments extends VideoExperimentConfig {
    public final ExperimentConfig config;

    public VideoExperiments(AppConfigStore config) {
        super(config, config);
        this.config = config;
    }
}
