/*
 * Fetches contact point suggestions: handle sends the bundle's purpose to the account server's
 * contact_point_suggestions call. It fails with an IOException carrying the status, or else parses
 * the body into ContactPointSuggestions.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.account.common.model.ContactPointSuggestions;
import com.facebook.fbservice.service.OperationResult;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Fetches the contact points the account server suggests for a purpose (registration prefill or
 * the confirmation safety net); the operation's result data is the suggestions.
 */
public final class ContactPointSuggestionsHandler implements com.facebook.fbservice.service.BlueServiceHandler {
    /** The operation type. */
    public static final String OPERATION = ConstantStrings.$const$string(92);
    /** The parameter naming the purpose. */
    public static final String PURPOSE_PARAM = ConstantsHolder.$const$string(643);

    /**
     * The operation type is not checked.
     */
    @Override
    public OperationResult handle(String operationType, Bundle params) throws Exception {
        // A missing purpose gives null, which singletonMap accepts as a value.
        AccountApiClient.Response response = AccountApiClient.call("contact_point_suggestions",
            Collections.singletonMap("purpose", params.getString(PURPOSE_PARAM)));
        if (!response.isSuccess()) {
            throw new IOException("Suggestions failed with status " + response.status);
        }
        ContactPointSuggestions suggestions =
            (ContactPointSuggestions) new JsonObjectMapper().deserialize(response.body, ContactPointSuggestions.class);
        // Both the raw body and the parsed suggestions go into the result.
        return new OperationResult(true, null, response.body, suggestions, new HashMap<>());
    }
}
