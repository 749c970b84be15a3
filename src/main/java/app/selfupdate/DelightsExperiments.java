/*
 * Holds preference keys only; the private constructor keeps the class from being instantiated.
 */
package app.selfupdate;

/**
 * Preference switches of the delights launchers.
 */
public final class DelightsExperiments {
    /** Shows the floating view over a half-transparent black background. */
    public static final PrefKey TRANSPARENT_BACKGROUND = new PrefKey("/delights/transparent_background");

    private DelightsExperiments() {
    }
}
