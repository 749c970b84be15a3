package app.selfupdate;

import java.util.UUID;

/**
 * Tags video performance events with the id of this run of the app, so events of one run can be
 * put together.
 */
public final class SessionInfoProvider {
    private final String sessionId = UUID.randomUUID().toString();

    public void addSessionInfo(LoggingEvent event) {
        event.addString("app_session_id", sessionId);
    }
}
