/*
 * Checks that `LeadGenInputFactory` picks a lead form field's input class from its input domain
 * constant, and gives no input for a domain it does not handle.
 */
package app.selfupdate;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.facebook.graphql.enums.GraphQLLeadGenInfoFieldInputDomain;

import org.junit.Test;

/** A lead form field's input is picked by its domain's position; other domains get none. */
public class LeadGenInputFactoryTest {
    @Test
    public void inputsByDomainPosition() {
        assertSame(LeadGenPlaceholderInput.class,
                LeadGenInputFactory.createInputForDomain(GraphQLLeadGenInfoFieldInputDomain.A08).getClass());
        assertSame(LeadGenEmailInput.class,
                LeadGenInputFactory.createInputForDomain(GraphQLLeadGenInfoFieldInputDomain.A0A).getClass());
        assertSame(LeadGenDefaultInput.class,
                LeadGenInputFactory.createInputForDomain(GraphQLLeadGenInfoFieldInputDomain.A0E).getClass());
        // A07 maps to no input at all, so callers receive null rather than a default input.
        assertNull(LeadGenInputFactory.createInputForDomain(GraphQLLeadGenInfoFieldInputDomain.A07));
    }
}
