/*
 * Subclasses supply the id, priority, trigger list and eligibility check; the check answers with
 * an AbrState value boxed as an Integer rather than a boolean.
 */
package app.selfupdate;

import com.facebook.interstitial.triggers.InterstitialTrigger;
import com.google.common.collect.ImmutableList;

/**
 * An interstitial the app may show at some of its triggers: known by its id, ranked by priority
 * among the others of a trigger, and shown only when it answers {@link AbrState#ELIGIBLE}.
 */
public abstract class BaseInterstitialController {
    public abstract String getId();

    public abstract long getPriority();

    /** The triggers at which the interstitial is considered. */
    public abstract ImmutableList getTriggers();

    /** {@link AbrState#ELIGIBLE} or {@link AbrState#NOT_ELIGIBLE} for the trigger. */
    public abstract Integer checkEligibility(InterstitialTrigger trigger);
}
