/*
 * Gives each confirmation step the shared flow data and a logger when the fragment is created,
 * plus two helpers. One puts a message on the step's error line; the other passes a flow event to
 * the hosting confirmation screen. Subclasses may override the two contact-point switch hooks,
 * whose defaults offer no switch.
 */
package com.facebook.confirmation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.selfupdate.BaseFragment;
import app.selfupdate.R;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;
import com.facebook.confirmation.model.AccountConfirmationData;

import surfaces.ConfirmationFlowEvent;
import surfaces.ConfirmationLogger;
import surfaces.ProgressDialog;
import surfaces.ServiceLocator;

/**
 * Base of the confirmation flow's steps: the flow's data, its logger, an error line in the step's
 * view, and the move to the flow's next step.
 */
public abstract class ConfInputFragment extends BaseFragment {
    public AccountConfirmationData confirmationData;
    public ConfirmationLogger confirmationLogger;
    /** Shown while a request of the step runs; null when none is. */
    public ProgressDialog progressDialog;

    @Override
    public void onFragmentCreate(Bundle bundle) {
        super.onFragmentCreate(bundle);
        // The data is the one shared AccountConfirmationData, so every step sees what earlier
        // steps set; the logger is new for each fragment.
        ServiceLocator locator = ServiceLocator.get(getContext());
        this.confirmationData = AccountConfirmationData.getInstance(locator);
        this.confirmationLogger = new ConfirmationLogger(locator);
    }

    /** Shows the message on the step's error line. */
    public void showError(String message) {
        // Does nothing when A0o returns null or the view has no error line, so the message is then
        // dropped.
        View view = A0o();
        TextView error = view == null ? null : (TextView) view.findViewById(R.id.confirmation_error);
        if (error != null) {
            error.setText(message);
            error.setVisibility(View.VISIBLE);
        }
    }

    /** Moves the flow on; the confirmation screen decides where. */
    public void moveToState(ConfirmationFlowEvent event) {
        Activity activity = A0t();
        // Only a SimpleConfirmAccountActivity host gets the event; under any other activity, or
        // none, the call has no effect.
        if (activity instanceof SimpleConfirmAccountActivity) {
            ((SimpleConfirmAccountActivity) activity).mConfirmationFragment.onFlowEvent(event);
        }
    }

    /** The text of the offer to confirm the other kind of contact point; 0 where none is offered. */
    public int getSwitchContactpointTextRes() {
        return 0;
    }

    /** Where the offer to confirm the other kind of contact point leads; null where none is offered. */
    public ConfirmationFlowEvent getSwitchContactpointState() {
        return null;
    }
}
