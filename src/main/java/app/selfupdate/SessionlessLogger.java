/*
 * Turns header, MSISDN and config fetch milestones into named events on an EventLogger. Where a
 * result or error needs detail, it attaches a small map of strings.
 */
package app.selfupdate;

import java.util.HashMap;

public final class SessionlessLogger {
    private final EventLogger logger;

    public SessionlessLogger(EventLogger eventLogger) {
        this.logger = eventLogger;
    }

    public void logAbortedOnWifi() {
        this.logger.logEvent("aborted_on_wifi");
    }

    /**
     * error must be non-null, since its message is read; a null message is stored as a null map
     * value.
     */
    public void logConfigFetchParseError(String rawResponse, Throwable error) {
        HashMap data = new HashMap();
        data.put("raw_response", rawResponse);
        data.put("error_message", error.getMessage());
        this.logger.logEventWithData("config_fetch_parse_error", data);
    }

    /**
     * The event name comes from the caller, so one method covers every fetch outcome, each with
     * the raw response attached.
     */
    public void logConfigFetchResult(String rawResponse, String event) {
        HashMap data = new HashMap();
        data.put("raw_response", rawResponse);
        this.logger.logEventWithData(event, data);
    }

    public void logConfigFetchStarted() {
        this.logger.logEvent("config_fetch_started");
    }

    public void logDataStillFresh() {
        this.logger.logEvent("headers_data_fresh");
    }

    public void logHeaderFetchAlreadyRunning() {
        this.logger.logEvent("already_running");
    }

    public void logHeadersConfigEmptyUri() {
        this.logger.logEvent("headers_config_empty_uri");
    }

    public void logMsisdnDataParseError(Throwable error) {
        HashMap data = new HashMap();
        data.put("error_message", error.getMessage());
        this.logger.logEventWithData("msisdn_data_store_parse_error", data);
    }

    /**
     * The caller picks the event name; the consumer and entry type are attached as data.
     */
    public void logMsisdnDataRead(String event, String entryType, String consumer) {
        HashMap data = new HashMap();
        data.put("consumer", consumer);
        data.put("entry_type", entryType);
        this.logger.logEventWithData(event, data);
    }

    public void logMsisdnDataStored() {
        this.logger.logEvent("msisdn_data_stored");
    }

    /**
     * The status code is stored as a string. error is optional and adds error_message only when
     * present; for example, (200, event, null) sends just status_code "200".
     */
    public void logMsisdnFetchResult(int statusCode, String event, Throwable error) {
        HashMap data = new HashMap();
        data.put("status_code", String.valueOf(statusCode));
        if (error != null) {
            data.put("error_message", error.getMessage());
        }
        this.logger.logEventWithData(event, data);
    }

    public void logMsisdnFetchStarted() {
        this.logger.logEvent("msisdn_fetch_started");
    }

    public void logOperationOverriden() {
        this.logger.logEvent("headers_operation_overriden");
    }

    public void logPingNotAllowed() {
        this.logger.logEvent("msisdn_ping_not_allowed");
    }

    /**
     * Uses the logger's context to reach the prefetch tracker, then starts the funnel named by
     * EventLogger.FUNNEL_EVENT.
     */
    public void startFunnel() {
        ((FeedPrefetchTracker) ServiceLocator.getService(0, 41737, this.logger.context)).startFunnel(EventLogger.FUNNEL_EVENT);
    }
}
