/*
 * Each instance is bound to one fragment and one suggestion index, and reports that one confirm
 * result back to the fragment.
 */
package surfaces;

import com.facebook.confirmation.fragment.ConfAutoConfirmAllFragment;
import com.google.common.util.concurrent.FutureCallback;

/** The answer to confirming the suggestion at an index: counted, or reported as failed. */
public final class ConfirmFutureCallback implements FutureCallback {
    private final ConfAutoConfirmAllFragment fragment;
    private final int index;

    public ConfirmFutureCallback(ConfAutoConfirmAllFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onSuccess(Object result) {
        // Moves one confirmation from pending to confirmed. Both counters are plain fields changed
        // without locking.
        fragment.pendingConfirmCount--;
        fragment.confirmedCount++;
        // The list is read when the answer arrives, not when the request was made, so index must
        // still point at the same suggestion by then.
        ConfAutoConfirmAllFragment.removeStoredContactpoint(fragment, ((SuggestionItem) fragment.suggestionItems.get(index)).contactpoint);
    }

    @Override
    public void onFailure(Throwable failure) {
        ConfAutoConfirmAllFragment.onConfirmFailure(fragment, index);
    }
}
