/*
 * Confirms a contact point with a code by calling the account server's confirm_contactpoint with
 * the bundle's parameters. A failed call becomes an IOException whose message errorOf takes from
 * the body's "error" field, or else from the status.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.confirmation.protocol.ConfirmContactpointMethod;
import com.facebook.fbservice.service.OperationResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Confirms a contact point with a code at the account server; a refused code fails the operation
 * with the server's message.
 */
public final class ConfirmContactpointHandler implements com.facebook.fbservice.service.BlueServiceHandler {
    /** The operation type. */
    public static final String OPERATION = ConstantStrings.get(90);
    /** The parameter holding the contact point and code. */
    public static final String PARAMS = "confirmationConfirmContactpointParams";

    /**
     * The operation type is not checked; any type routed here is treated as a confirmation.
     */
    @Override
    public OperationResult handle(String operationType, Bundle params) throws Exception {
        // A bundle without this parameter gives null, and the next line then throws a
        // NullPointerException.
        ConfirmContactpointMethod.Params confirm = params.getParcelable(PARAMS);
        // Insertion order is kept, so the query fields go in the order contactpoint, code, method.
        Map<String, String> query = new LinkedHashMap<>();
        query.put("contactpoint", confirm.contactpoint.normalized);
        query.put("code", confirm.code);
        query.put("method", confirm.method);
        AccountApiClient.Response response = AccountApiClient.call("confirm_contactpoint", query);
        if (!response.isSuccess()) {
            throw new IOException(errorOf(response));
        }
        return new OperationResult(true, null, response.body, null, new HashMap<>());
    }

    /** The server's error message, or the status when it gave none. */
    static String errorOf(AccountApiClient.Response response) {
        try {
            // For the body {"error":"Wrong code"} this gives "Wrong code"; a body that is not JSON
            // throws an IOException and falls through to the status.
            JsonNode error = new ObjectMapper().readTree(response.body).get("error");
            if (error != null) {
                return error.asText();
            }
        } catch (IOException notJson) {
            // the status says it
        }
        // For status 400 with no error field the message is "Request failed with status 400".
        return "Request failed with status " + response.status;
    }
}
