/*
 * GraphQL parameters naming the ContactpointSendConfirmationCodeMutation operation; the class sets
 * nothing beyond that name.
 */
package surfaces;

import app.selfupdate.GraphQLParams;

/** The mutation that sends a new confirmation code to a contact point. */
public final class SendCodeMutation extends GraphQLParams {
    public SendCodeMutation() {
        super("ContactpointSendConfirmationCodeMutation");
    }
}
