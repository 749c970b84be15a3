/*
 * Marks each video logging event with whether the app is in the background, as the session info
 * reports it.
 */
package app.selfupdate;

/**
 * Adds the app's state to each video event before it is sent (service 34191): whether the app is
 * in the background.
 */
public class EventDecorator {
    private final Injector injector;

    public EventDecorator(Injector injector) {
        this.injector = injector;
    }

    public void decorate(LoggingEvent event) {
        // Looked up on every call rather than kept; when the lookup yields null, the event is left
        // without the flag.
        AppSessionInfo session = (AppSessionInfo) ServiceLocator.get(9838, injector);
        if (session != null) {
            event.putBoolean("app_in_background", session.isInBackground());
        }
    }
}
