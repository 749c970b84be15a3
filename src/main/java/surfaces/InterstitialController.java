package surfaces;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;

/** Tells the interstitials of the confirmation flow that their trigger happened. */
public final class InterstitialController {
    private static final InterstitialController INSTANCE = new InterstitialController();

    public static InterstitialController getInstance(Injector injector) {
        return INSTANCE;
    }

    public void trigger(String trigger) {
        new EventLogger("interstitial_trigger").putString("trigger", trigger).log();
    }
}
