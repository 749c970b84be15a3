/*
 * Records interstitial triggers as logged events and displays nothing. Both entry points build an
 * "interstitial_trigger" event, and maybeShow also copies the trigger's context values into that
 * event. One shared instance serves every injector.
 */
package surfaces;

import android.content.Context;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;

import com.facebook.interstitial.triggers.InterstitialTrigger;

/** Tells the interstitials of the confirmation flow that their trigger happened. */
public final class InterstitialController implements app.selfupdate.InterstitialController {
    private static final InterstitialController INSTANCE = new InterstitialController();

    public static InterstitialController getInstance(Injector injector) {
        return INSTANCE;
    }

    public void trigger(String trigger) {
        new EventLogger("interstitial_trigger").putString("trigger", trigger).log();
    }

    /** Tells that the trigger's moment happened, with the values of its context. */
    @Override
    public void maybeShow(Context context, InterstitialTrigger trigger) {
        EventLogger event = new EventLogger("interstitial_trigger").putString("trigger", trigger.action.name());
        // A trigger without context logs only its action name.
        if (trigger.context != null) {
            // Each context key and value becomes a string parameter of the same event, so it is
            // logged together with the action name.
            for (java.util.Map.Entry<String, String> value : trigger.context.values.entrySet()) {
                event.putString(value.getKey(), value.getValue());
            }
        }
        event.log();
    }
}
