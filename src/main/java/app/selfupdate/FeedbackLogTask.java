/*
 * Builds one "looper_mobile_feedback" event from its captured fields and logs it when run. Each
 * run creates and logs a new event, so running the task twice logs twice. The experiment fields
 * are added only when a feature group is present.
 */
package app.selfupdate;

/**
 * Writes the feedback given on a model's prediction for an item as an analytics event.
 */
public final class FeedbackLogTask implements Runnable {
    public final FeedbackLogger logger;
    public final FeedbackOutcome outcome;
    public final String modelName;
    public final String itemId;
    public final String modelId;
    public final FeatureGroup featureGroup;

    public FeedbackLogTask(FeedbackLogger logger, FeedbackOutcome outcome, String modelName, String itemId, String modelId, FeatureGroup featureGroup) {
        this.logger = logger;
        this.outcome = outcome;
        this.modelName = modelName;
        this.itemId = itemId;
        this.modelId = modelId;
        this.featureGroup = featureGroup;
    }

    @Override
    public void run() {
        // The logger factory comes from the FeedbackLogger given at construction.
        EventLogger event = logger.loggerFactory.createLogger("looper_mobile_feedback");
        event.addString("model_name", modelName);
        event.addString("item_id", itemId);
        // The label is the enum constant's name, for example "NEGATIVE".
        event.addString("label", outcome.name());
        event.addString("model_id", modelId);
        // Without a feature group, neither experiment field is written.
        if (featureGroup != null) {
            event.addString("experiment_id", featureGroup.experimentId);
            event.addInt("experiment_phase", featureGroup.phase);
        }
        // Logged only after every field is set.
        event.log();
    }
}
