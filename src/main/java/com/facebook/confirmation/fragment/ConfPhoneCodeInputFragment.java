/*
 * Runs the phone code step of the confirmation flow. onCreateView builds the view, wiring continue
 * to confirmCode and resend to sendConfirmationCode. confirmCode checks the code and starts the
 * confirm operation with a progress dialog. It then registers a callback with the tasks manager
 * that moves the flow to CONFIRMED on success or shows the error on failure.
 */
package com.facebook.confirmation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.selfupdate.AbrState;
import app.selfupdate.ConstantStrings;
import app.selfupdate.R;
import app.selfupdate.ServiceOperation;

import com.facebook.confirmation.protocol.ConfirmContactpointMethod;
import com.google.common.util.concurrent.FutureCallback;

import surfaces.ConfirmationFlowEvent;
import surfaces.ProgressDialog;

/**
 * The step where the user types the code sent to their phone: continue confirms it (an empty
 * code is refused on the spot), and the user may have a new code sent.
 */
public class ConfPhoneCodeInputFragment extends ConfCodeInputFragment {
    /** The parameter of the confirm operation. */
    public static final String CONFIRM_PARAMS = "confirmationConfirmContactpointParams";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited view fields are filled here first, because the click handlers read
        // codeInput later.
        contentView = inflater.inflate(R.layout.conf_code_input, container, false);
        titleText = (TextView) contentView.findViewById(R.id.confirmation_title);
        descriptionText = (TextView) contentView.findViewById(R.id.confirmation_description);
        codeInput = (EditText) contentView.findViewById(R.id.confirmation_code);
        titleText.setText(getHeaderTextRes());
        updateDescription(this);
        contentView.findViewById(R.id.confirmation_continue).setOnClickListener(v -> confirmCode());
        contentView.findViewById(R.id.confirmation_resend).setOnClickListener(v -> sendConfirmationCode(this, true));
        return contentView;
    }

    /** Confirms the typed code with the server; the flow moves on once it is taken. */
    public void confirmCode() {
        // Leading and trailing spaces are trimmed before the empty check, so a code of only spaces
        // counts as empty and sends no request.
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            showError(getContext().getString(R.string.confirmation_code_empty));
            return;
        }
        Bundle bundle = new Bundle();
        // The params go into the bundle under CONFIRM_PARAMS with the flow's current contact
        // point, tagged manual_entry because the code was typed.
        bundle.putParcelable(CONFIRM_PARAMS,
            new ConfirmContactpointMethod.Params(confirmationData.contactpoint, code, AbrState.CONFIRMATION_SOURCE, "manual_entry"));
        // Stored in the shared progressDialog field and handed to the operation as its progress
        // indicator.
        progressDialog = new ProgressDialog(getContext(), R.string.confirmation_checking_code);
        ServiceOperation operation = blueServiceOperationFactory.newInstance(ConstantStrings.get(90), bundle, 0, callerContext)
            .setProgressIndicator(progressDialog).start();
        // The future is registered under the CONFIRM_CODE_FUTURE key, and the callback runs when
        // the operation finishes.
        tasksManager.addFuture("CONFIRM_CODE_FUTURE", operation, new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                moveToState(ConfirmationFlowEvent.CONFIRMED);
            }

            @Override
            public void onFailure(Throwable failure) {
                // the service's failure carries the server's answer as its cause
                showError((failure.getCause() != null ? failure.getCause() : failure).getMessage());
            }
        });
    }
}
