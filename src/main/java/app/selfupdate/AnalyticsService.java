package app.selfupdate;

import com.facebook.analytics.DeprecatedAnalyticsLogger;

import java.util.Map;

/**
 * The application's analytics logger: hands out named events, which are written to the
 * {@link EventLog} when logged. The injector hands it out under every id the code logs through.
 */
public class AnalyticsService extends DeprecatedAnalyticsLogger implements AnalyticsLogger5,
        AnalyticsLoggerFactory, StructuredLogger, AnalyticsLogger, AnalyticsClientModule, EventLoggerFactory {

    @Override
    public EventLogger newEvent(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger createEvent(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger getEvent(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger obtainEvent(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger getQuickPerformanceLogger(String name) {
        return new EventLogger(name);
    }

    public EventLogger createLogger(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger getLogger(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger getMonitoredAnalyticsLogger(String name) {
        return new EventLogger(name);
    }

    @Override
    public EventLogger getEventLogger(String name) {
        return new EventLogger(name);
    }

    @Override
    public void logEvent(String videoId, String eventName, String module, Map<String, ?> extras) {
        EventLogger event = new EventLogger(eventName);
        event.putString("module", module);
        if (videoId != null) {
            event.putString("video_id", videoId);
        }
        if (extras != null) {
            event.params.putAll(extras);
        }
        event.log();
    }
}
