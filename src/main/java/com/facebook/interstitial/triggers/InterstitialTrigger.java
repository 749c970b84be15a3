package com.facebook.interstitial.triggers;

/** A moment in the app at which an interstitial (a tip, an opt-in prompt) may be shown. */
public class InterstitialTrigger {
    /** The app moments that triggers stand for. */
    public enum Action {
        /** A place page of the nearby places screen is opened. */
        A0h
    }

    public final Action action;

    public InterstitialTrigger(Action action) {
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InterstitialTrigger && ((InterstitialTrigger) other).action == action;
    }

    @Override
    public int hashCode() {
        return action.hashCode();
    }
}
