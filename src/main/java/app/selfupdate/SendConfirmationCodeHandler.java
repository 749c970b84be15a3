/*
 * Handles the send-confirmation-code operation. It reads the contact point from the params, calls
 * the account API, and turns a failed response into an IOException.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.confirmation.protocol.SendConfirmationCodeMethod;
import com.facebook.fbservice.service.OperationResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Has the account server send a new confirmation code to a contact point. */
public final class SendConfirmationCodeHandler implements com.facebook.fbservice.service.BlueServiceHandler {
    /** The operation type. */
    public static final String OPERATION = ConstantStrings.get(91);
    /** The parameter holding the contact point. */
    public static final String PARAMS = "confirmationSendConfirmationCodeParams";

    @Override
    public OperationResult handle(String operationType, Bundle params) throws Exception {
        // getParcelable returns null when the bundle lacks PARAMS, and the next line then throws
        // NullPointerException; operationType is not read.
        SendConfirmationCodeMethod.Params send = params.getParcelable(PARAMS);
        Map<String, String> query = new LinkedHashMap<>();
        query.put("contactpoint", send.contactpoint.normalized);
        // viaCall true sends via=call and false sends via=message; the LinkedHashMap keeps
        // contactpoint ahead of via in the query.
        query.put("via", send.viaCall ? "call" : "message");
        AccountApiClient.Response response = AccountApiClient.call("send_confirmation_code", query);
        if (!response.isSuccess()) {
            throw new IOException(ConfirmContactpointHandler.errorOf(response));
        }
        // On success the response body is handed back inside the OperationResult.
        return new OperationResult(true, null, response.body, null, new HashMap<>());
    }
}
