/*
 * Builds an app.selfupdate.EventLogger named by the event number, adds the contact point type when
 * given and any params, then logs it. For example, event 3 gives confirmation_code_3 and a null
 * event gives confirmation_code_null; the injector is ignored.
 */
package surfaces;

import app.selfupdate.Injector;

import java.util.Map;

/** Logs the code input's events, as event confirmation_code_ and the event's number. */
public class EventLogger {
    public EventLogger(Injector injector) {
    }

    public void logEvent(Integer event, String contactpointType, Map params) {
        app.selfupdate.EventLogger logged = new app.selfupdate.EventLogger("confirmation_code_" + event);
        if (contactpointType != null) {
            logged.putString("contactpoint_type", contactpointType);
        }
        if (params != null) {
            logged.params.putAll(params);
        }
        logged.log();
    }
}
