/*
 * EventLogger built on an injector, with its own ScopeState(5); logEvent flattens a JSON object
 * through JsonFields.toMap and logs it under the event name.
 */
package app.selfupdate;

import org.json.JSONObject;

/**
 * Event logger of the update check and prompts (id 34221): JSON extras are logged as the event's
 * values.
 */
public final class FragmentListener extends EventLogger {
    public final ScopeState scope;

    public FragmentListener(Injector injector) {
        super(injector);
        this.scope = new ScopeState(5, injector);
    }

    public final void logEvent(String eventName, JSONObject extras) {
        logEventWithData(eventName, JsonFields.toMap(extras));
    }
}
