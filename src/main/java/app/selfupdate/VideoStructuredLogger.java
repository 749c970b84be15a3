/*
 * Gives each logger a random UUID session name, fixed when the logger is built, and a ScopeState
 * made from the injector; the static getSessionName only reads that name.
 */
package app.selfupdate;

import java.util.UUID;

/**
 * The video code's structured event logger (service 41727): the scope its analytics logger and
 * connection services are looked up in, and the name of its logging session, made when it is
 * built.
 */
public class VideoStructuredLogger {
    public final ScopeState scope;
    private final String sessionName = UUID.randomUUID().toString();

    public VideoStructuredLogger(Injector injector) {
        this.scope = new ScopeState(6, injector);
    }

    public static String getSessionName(VideoStructuredLogger logger) {
        return logger.sessionName;
    }
}
