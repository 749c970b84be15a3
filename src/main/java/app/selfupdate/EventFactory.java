/*
 * Serves two separate modes, chosen by constructor. One wraps a logger and stamps each new
 * structured event with a schema number. The other holds the sampling settings of one model's ML
 * events and builds the event class that matches its type. Each mode leaves the other mode's
 * fields null, zero or false.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.StructuredLogEvent;

/**
 * Makes events: the structured events of one kind (the schema of that number), named by the
 * caller; or the ML client's events of one type about one model, with their sampling decision.
 */
public class EventFactory {

    public final int schemaId;
    private final AnalyticsLogger5 logger;
    private final long sampleRate;
    private final ModelManager modelManager;
    private final String eventType;
    private final boolean sampled;
    private final String modelName;

    /**
     * Schema mode; create needs the other constructor, because a switch on the null event type
     * throws NullPointerException.
     */
    public EventFactory(AnalyticsLogger5 logger, int schemaId) {
        this.logger = logger;
        this.schemaId = schemaId;
        this.sampleRate = 0;
        this.modelManager = null;
        this.eventType = null;
        this.sampled = false;
        this.modelName = null;
    }

    public EventFactory(long sampleRate, ModelManager modelManager, String eventType, boolean sampled, String modelName) {
        this.logger = null;
        this.schemaId = 0;
        this.sampleRate = sampleRate;
        this.modelManager = modelManager;
        this.eventType = eventType;
        this.sampled = sampled;
        this.modelName = modelName;
    }

    /**
     * Needs the first constructor, since the logger is null otherwise.
     */
    public StructuredLogEvent newEvent(String name) {
        return new StructuredLogEvent(logger.newEvent(name), schemaId);
    }

    /** The ML client event of this factory's type about the model of that id (may be null). */
    public ModelEvent create(String modelId) {
        // Each branch passes the same settings plus the model id; the feedback type yields a
        // ResultEvent, and any other type throws IllegalArgumentException.
        switch (eventType) {
            case InitEventSampler.EVENT_TYPE:
                return new InitEvent(sampleRate, modelManager, eventType, sampled, modelName, modelId);
            case FeatureEventSampler.EVENT_TYPE:
                return new FeatureEvent(sampleRate, modelManager, eventType, sampled, modelName, modelId);
            case FeedbackEventSampler.EVENT_TYPE:
                return new ResultEvent(sampleRate, modelManager, eventType, sampled, modelName, modelId);
            case PredictionEventSampler.EVENT_TYPE:
                return new PredictionEvent(sampleRate, modelManager, eventType, sampled, modelName, modelId);
            default:
                throw new IllegalArgumentException("Unknown event type " + eventType);
        }
    }
}
