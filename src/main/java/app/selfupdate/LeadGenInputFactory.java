/*
 * Picks a concrete LeadGenFieldInput subclass from the ordinal of a lead-gen input domain.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLLeadGenInfoFieldInputDomain;

public final class LeadGenInputFactory {
    public static LeadGenFieldInput createInputForDomain(GraphQLLeadGenInfoFieldInputDomain graphQLLeadGenInfoFieldInputDomain) {
        // Only ordinals 8 through 14 map to an input, so reordering the enum changes the mapping
        // silently. A null domain throws NullPointerException here.
        switch (graphQLLeadGenInfoFieldInputDomain.ordinal()) {
            case 8:
                return new LeadGenPlaceholderInput();
            case 9:
                return new LeadGenNameInput();
            case 10:
                return new LeadGenEmailInput();
            case 11:
                return new LeadGenDateInput();
            case 12:
                return new LeadGenPhoneInput();
            case 13:
                return new LeadGenZipInput();
            case 14:
                return new LeadGenDefaultInput();
            // Every other ordinal, 0 through 7 included, yields null, so callers must handle a
            // missing input.
            default:
                return null;
        }
    }
}
