/*
 * Holds the experiment parameter name as a constant; the class reads no values and cannot be
 * instantiated.
 */
package surfaces;

/** The experiment values of the confirmation flow, by name. */
public final class ConfirmExperimentParams {
    /** How far automatic confirmation goes (from 2 on, it runs without asking). */
    public static final String AUTO_CONFIRM_PARAM = "confirmation_auto_confirm_level";

    private ConfirmExperimentParams() {
    }
}
