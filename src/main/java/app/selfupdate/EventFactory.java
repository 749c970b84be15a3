package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.StructuredLogEvent;

/**
 * Makes the structured events of one kind (the schema of that number), named by the caller.
 */
public class EventFactory {

    public final int schemaId;
    private final AnalyticsLogger5 logger;

    public EventFactory(AnalyticsLogger5 logger, int schemaId) {
        this.logger = logger;
        this.schemaId = schemaId;
    }

    public StructuredLogEvent newEvent(String name) {
        return new StructuredLogEvent(logger.newEvent(name), schemaId);
    }
}
