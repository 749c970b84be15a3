/*
 * Every public logging method goes through write, which builds one analytics event named by the
 * step. It stamps flow_id and source, attaches any extra details as a list and sends the event.
 * Setting enabled to false silences all of them at once. Only report(String, Throwable) takes
 * another path, handing the error to AppErrorReporter whatever enabled says.
 */
package app.selfupdate;

import java.util.Arrays;

/**
 * Logs the steps of story uploads and publishing, each under the id of its flow (waterfall or
 * session id): an event named by the step, with the flow id, the source and any details.
 */
public class StoryLogger implements ErrorReporter3, TrayEventReporter {

    public final AnalyticsLogger5 logger;
    public boolean enabled = true;

    public StoryLogger(AnalyticsLogger5 logger) {
        this.logger = logger;
    }

    /**
     * The injector is not read; every instance made here logs through a new AnalyticsService.
     */
    public static StoryLogger create(Injector injector) {
        return new StoryLogger(new AnalyticsService());
    }

    private void write(String flowId, String source, String event, Object... details) {
        if (!enabled) {
            return;
        }
        EventLogger entry = logger.newEvent(event);
        entry.putString("flow_id", flowId);
        entry.putString("source", source);
        // Events without extra values carry no details field at all, rather than an empty list.
        if (details.length > 0) {
            entry.addObject("details", Arrays.asList(details));
        }
        // Sent last, after every field is put, so the logged event carries them all.
        entry.log();
    }

    @Override
    public void logEvent(String flowId, String source, String event) {
        write(flowId, source, event);
    }

    @Override
    public void logEventWithId(String flowId, String source, String event, String id) {
        write(flowId, source, event, id);
    }

    public void log(String flowId, String source, String event) {
        write(flowId, source, event);
    }

    /** A post dropped at logout: its target, the attempts made and why. */
    public void logLogout(String flowId, Object target, Object extra, int attempts, String reason) {
        // The reason becomes the event name and the source is always logout. String.valueOf turns
        // a null target into the text null, and attempts is boxed into the details.
        write(flowId, "logout", reason, String.valueOf(target), extra, attempts);
    }

    public void logEventWithDetail(String flowId, String source, String event, String detail) {
        write(flowId, source, event, detail);
    }

    public void logEventWithValue(String flowId, String source, String event, Object value) {
        write(flowId, source, event, value);
    }

    public void logWithExtra(String flowId, String source, String event, Object... extras) {
        // The extras array itself becomes the varargs array, so its items become the details one
        // by one rather than one nested array.
        write(flowId, source, event, extras);
    }

    public void reportEvent(String flowId, String source, String event, Object extra) {
        write(flowId, source, event, extra);
    }

    @Override
    public void report(String flowId, String source, String event, Object detail) {
        reportEvent(flowId, source, event, detail);
    }

    public void logPhase(String flowId, String phase) {
        write(flowId, "phase", phase);
    }

    public void logStep(String flowId, String step) {
        write(flowId, "step", step);
    }

    public void logEviction(String flowId, Object reason) {
        write(flowId, "eviction", String.valueOf(reason));
    }

    public void logDeleted(String flowId, Object... details) {
        write(flowId, "deleted", "story_deleted", details);
    }

    public void reportPublishResult(String flowId, Object... details) {
        write(flowId, "publish", "publish_result", details);
    }

    public void reportFailure(String flowId, Object... details) {
        write(flowId, "publish", "publish_failure", details);
    }

    @Override
    public void report(String category, Throwable error) {
        AppErrorReporter.getInstance().softReport(category, error);
    }
}
