/*
 * Typed view over a GraphQL model's field map: the accessors read the entries keyed by the field
 * numbers declared below.
 */
package app.selfupdate;

import java.util.Map;

/**
 * A suggested minutiae verb (a feeling or activity) of the suggestions query: its id (field 3355),
 * its text (field 3373707) and its score (field 109264530), by which suggestions are ranked.
 */
public class MinutiaeNode extends GraphQLModel {
    public static final int ID = 3355;
    public static final int NAME = 3373707;
    public static final int SCORE = 109264530;

    public MinutiaeNode(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public String getId() {
        return A5U(ID);
    }

    public String getName() {
        return A5U(NAME);
    }

    /** The score, 0 when the node has none. */
    public double getScore() {
        // Fields are stored under the decimal string of the field number; a non-numeric value such
        // as the string "0.5" reads as 0, and an Integer 3 reads as 3.0.
        Object score = fields().get(Integer.toString(SCORE));
        return score instanceof Number ? ((Number) score).doubleValue() : 0;
    }
}
