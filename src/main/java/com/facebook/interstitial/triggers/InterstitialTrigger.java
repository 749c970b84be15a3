/*
 * Pairs an action with optional context values. Equality and hashing look only at the action, so
 * in sets and maps a trigger that carries context matches the bare trigger for the same action.
 */
package com.facebook.interstitial.triggers;

/** A moment in the app at which an interstitial (a tip, an opt-in prompt) may be shown. */
public class InterstitialTrigger {
    /** The app moments that triggers stand for. */
    public enum Action {
        /** A place page of the nearby places screen is opened. */
        A0h,
        /** The Marketplace tab becomes visible. */
        MARKETPLACE_TAB_VISIBLE
    }

    public final Action action;
    /** The values the moment comes with, or null. */
    public final InterstitialTriggerContext context;

    public InterstitialTrigger(Action action) {
        this.action = action;
        this.context = null;
    }

    /** The trigger with the values of its moment. */
    public InterstitialTrigger(InterstitialTrigger trigger, InterstitialTriggerContext context) {
        this.action = trigger.action;
        this.context = context;
    }

    @Override
    public boolean equals(Object other) {
        // The context is not compared, and enum identity makes == enough for the action.
        return other instanceof InterstitialTrigger && ((InterstitialTrigger) other).action == action;
    }

    @Override
    public int hashCode() {
        return action.hashCode();
    }
}
