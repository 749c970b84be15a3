/*
 * Turns steps into intents. build writes the fragment class to show, whether the step can be
 * popped, and the finish flag. Steps are kept in an EnumMap keyed by AutoConfirmStep, and
 * ConfirmationFragment reads it to decide whether reaching the end finishes its activity.
 */
package surfaces;

import android.content.Intent;

import com.facebook.confirmation.fragment.ConfAutoConfirmAllFragment;
import com.facebook.confirmation.fragment.ConfPhoneCodeInputFragment;

import java.util.EnumMap;
import java.util.Map;

/** The steps of the confirmation flow: the code input, the bulk confirmation of suggestions, the end. */
public final class ConfirmStepTracker {
    /** The extra of a step intent that marks the flow's end. */
    public static final String EXTRA_FINISH = "confirmation_finish";

    /** A step: the screen it shows (or the flow's end), and whether going back leaves it. */
    public static final class Step {
        private final boolean autoConfirm;
        private final boolean finish;

        Step(boolean autoConfirm, boolean finish) {
            this.autoConfirm = autoConfirm;
            this.finish = finish;
        }

        public Intent build() {
            Intent intent = new Intent();
            // autoConfirm picks ConfAutoConfirmAllFragment and anything else picks
            // ConfPhoneCodeInputFragment. The extra holds the class name, not the class.
            intent.putExtra(NavigableFragment.EXTRA_FRAGMENT_CLASS,
                (autoConfirm ? ConfAutoConfirmAllFragment.class : ConfPhoneCodeInputFragment.class).getName());
            // Only a suggestions step that is not the finish can be popped. For example, (true,
            // false) gives true, while (true, true) and (false, anything) give false.
            intent.putExtra(NavigableFragment.EXTRA_POPPABLE, autoConfirm && !finish);
            intent.putExtra(EXTRA_FINISH, finish);
            return intent;
        }
    }

    /** The steps registered by name. */
    public final Map mSteps = new EnumMap<AutoConfirmStep, Step>(AutoConfirmStep.class);

    /** A step of the flow: the code input, or (autoConfirm) the suggestions; finish marks the end. */
    public static Step createStep(ConfirmStepTracker tracker, boolean autoConfirm, boolean finish) {
        // The tracker argument is not used and nothing is registered, so callers put the returned
        // step into mSteps themselves.
        return new Step(autoConfirm, finish);
    }
}
