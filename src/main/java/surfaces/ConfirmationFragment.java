/*
 * onFragmentCreate builds every collaborator from the context's service locator, so onFlowEvent
 * must not run before it. Each flow event is logged to the confirmation funnel by its name. The
 * activity then finishes with RESULT_OK for CONFIRMED, or for AUTO_CONFIRM_FINISH when a
 * registered finish step carries the finish flag.
 */
package surfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.selfupdate.FeedPrefetchTracker;
import app.selfupdate.FunnelEvents;
import app.selfupdate.ScopeState;

import com.facebook.confirmation.model.AccountConfirmationData;
import com.facebook.funnellogger.FunnelLoggerImpl;

/**
 * The account confirmation screen: shows the flow's steps one at a time and moves between them as
 * the steps report; when the contact point is confirmed, or the flow's finish step is reached, its
 * activity finishes with success.
 */
public class ConfirmationFragment extends NavigableFragment {
    public AccountConfirmationData mConfirmationData;
    public FeedPrefetchTracker mFunnelLogger;
    public ConfirmStepTracker mStepTracker;
    public ScopeState mScopeState;
    public ConfirmExperimentConfig mExperimentConfig;

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        ServiceLocator locator = ServiceLocator.get(getContext());
        mScopeState = new ScopeState(1, locator);
        mConfirmationData = AccountConfirmationData.getInstance(locator);
        mFunnelLogger = FunnelLoggerImpl.getInstance(locator);
        // A fresh tracker starts with no steps registered. AUTO_CONFIRM_FINISH finishes the
        // activity only after a step has been put into mSteps under that key.
        mStepTracker = new ConfirmStepTracker();
        mExperimentConfig = new ConfirmExperimentConfig(locator);
    }

    /** A step reports where the flow goes next. */
    public void onFlowEvent(ConfirmationFlowEvent event) {
        mFunnelLogger.addFunnelAction(FunnelEvents.CONFIRMATION_FUNNEL, event.name(), null, null);
        // The finish step's intent is built only to read its flag; a missing entry leaves finish
        // null.
        Intent finish = mStepTracker.mSteps.containsKey(AutoConfirmStep.AUTO_CONFIRM_FINISH)
            ? ((ConfirmStepTracker.Step) mStepTracker.mSteps.get(AutoConfirmStep.AUTO_CONFIRM_FINISH)).build() : null;
        // For example, AUTO_CONFIRM_FINISH with a step created as (true, true) is done, but not
        // with (true, false) or with no step. UPDATE_PHONE and UPDATE_EMAIL are never done here.
        boolean done = event == ConfirmationFlowEvent.CONFIRMED
            || (event == ConfirmationFlowEvent.AUTO_CONFIRM_FINISH && finish != null && finish.getBooleanExtra(ConfirmStepTracker.EXTRA_FINISH, false));
        // When no activity is returned nothing is finished, though the event has already been
        // logged.
        Activity activity = A0t();
        if (done && activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
