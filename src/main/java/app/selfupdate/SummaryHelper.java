/*
 * Builds a short label for a feed edge. The label is the unit's type name, or else its class's
 * simple name, followed for stories by up to 80 characters of the message or, when there is none,
 * of the title.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLTextWithEntities;

/**
 * A short text that tells a stored edge apart in the database: the unit's type and the start of
 * its message or title.
 */
public final class SummaryHelper {
    static final int MAX_TEXT = 80;

    private SummaryHelper() {
    }

    public static String summaryOf(GraphQLFeedUnitEdge edge) {
        FeedUnit unit = edge.B0x();
        if (unit == null) {
            // An edge with no unit is labelled "empty" rather than failing.
            return "empty";
        }
        String type = unit instanceof TypeNamedModel ? ((TypeNamedModel) unit).getTypeName() : null;
        // Falls back to the Java class's simple name when the unit carries no type name.
        StringBuilder summary = new StringBuilder(type != null ? type : unit.getClass().getSimpleName());
        if (unit instanceof GraphQLStory) {
            GraphQLTextWithEntities text = ((GraphQLStory) unit).getMessage();
            if (text == null) {
                text = ((GraphQLStory) unit).getTitle();
            }
            String body = text == null ? null : text.getText();
            if (body != null) {
                // A story with a 120-character message yields the type name, ": ", then its first
                // 80 characters. A message of 80 characters or fewer is kept whole.
                summary.append(": ").append(body.length() > MAX_TEXT ? body.substring(0, MAX_TEXT) : body);
            }
        }
        return summary.toString();
    }
}
