/*
 * Contract for showing a pending interstitial when its trigger has fired.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.interstitial.triggers.InterstitialTrigger;

/** Shows the interstitial (a tip, an opt-in prompt) that waits for a trigger, if one does. */
public interface InterstitialController {
    void maybeShow(Context context, InterstitialTrigger trigger);
}
