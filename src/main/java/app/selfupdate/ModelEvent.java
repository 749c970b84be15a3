/*
 * Holds one model event's fields. When log is called on a sampled event, it hands them to the
 * model manager's executor, which passes them to ModelManager.log as name, value pairs. Unsampled
 * events are dropped before any work is done. featureGroup and errorMessage are the only fields
 * that can change, so they must be set before log to be sent.
 */
package app.selfupdate;

/**
 * An analytics event of the ML client about one model, made by EventFactory with its sampling
 * decision; log writes it (when sampled) on the model manager's executor.
 */
public class ModelEvent {
    public final long sampleRate;
    public final ModelManager modelManager;
    public final String eventType;
    public final boolean sampled;
    public final String modelName;
    public final String modelId;
    public FeatureGroup featureGroup;
    public String errorMessage;

    public ModelEvent(long sampleRate, ModelManager modelManager, String eventType, boolean sampled, String modelName, String modelId) {
        this.sampleRate = sampleRate;
        this.modelManager = modelManager;
        this.eventType = eventType;
        this.sampled = sampled;
        this.modelName = modelName;
        this.modelId = modelId;
    }

    public void log() {
        // The sampling decision is fixed at construction, so an unsampled event builds no field
        // array and queues nothing.
        if (!sampled) {
            return;
        }
        // The array is built on the calling thread, so later changes to errorMessage or
        // featureGroup don't reach an event already queued.
        Object[] fields = fields();
        modelManager.executor.execute(() -> modelManager.log(eventType, fields));
    }

    /** The event's fields as name, value pairs. */
    protected Object[] fields() {
        // Null values, such as a missing error, or the experiment fields when featureGroup is
        // null, are left out by ModelManager.log.
        return new Object[] {"model_name", modelName, "model_id", modelId, "sample_rate", sampleRate,
                "error", errorMessage,
                "experiment_id", featureGroup != null ? featureGroup.experimentId : null,
                "experiment_phase", featureGroup != null ? featureGroup.phase : null};
    }

    /**
     * Puts first's elements and then more's into one new array. For example, lengths 12 and 2 give
     * 14 elements, with more at indexes 12 and 13.
     */
    static Object[] concat(Object[] first, Object... more) {
        Object[] all = new Object[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }
}
