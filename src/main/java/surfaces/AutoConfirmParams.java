/*
 * Carries only the mutation name passed to GraphQLParams; this class adds nothing else.
 */
package surfaces;

import app.selfupdate.GraphQLParams;

/** The mutation that confirms a suggested contact point. */
public final class AutoConfirmParams extends GraphQLParams {
    public AutoConfirmParams() {
        super("ContactpointConfirmSuggestedMutation");
    }
}
