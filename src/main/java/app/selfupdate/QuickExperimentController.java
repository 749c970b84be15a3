/*
 * A single method answering on or off for a numbered experiment, given a default value.
 */
package app.selfupdate;

/** Reads an experiment's on/off value by its number. */
public interface QuickExperimentController {
    boolean isEnabled(int experiment, boolean defaultValue);
}
