/*
 * Log event for evaluator creation that adds the model description to the fields of the base model
 * event.
 */
package app.selfupdate;

/**
 * An evaluator was made for a model (with what it reads), or could not be (with the error).
 */
public final class InitEvent extends ModelEvent {
    /**
     * Set after construction, so it has to be assigned before fields() runs or both of its logged
     * values are null.
     */
    public ModelDescription description;

    public InitEvent(long sampleRate, ModelManager modelManager, String eventType, boolean sampled, String modelName, String modelId) {
        super(sampleRate, modelManager, eventType, sampled, modelName, modelId);
    }

    @Override
    protected Object[] fields() {
        // Appends name and value pairs to the parent's list, and when the description is null both
        // values are logged as null.
        return concat(super.fields(), "description_model_id", description != null ? description.modelId : null,
                "feature_names", description != null ? description.featureNames.toString() : null);
    }
}
