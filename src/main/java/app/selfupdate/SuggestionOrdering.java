/*
 * Comparator that sorts minutiae item wrappers by their node's score, highest first.
 */
package app.selfupdate;

import java.util.Comparator;

/**
 * Orders suggested minutiae best first: by score, highest first.
 */
public final class SuggestionOrdering implements Comparator<Object> {
    @Override
    public int compare(Object left, Object right) {
        // The arguments are swapped for descending order: scores 0.9 and 0.4 give a negative
        // result, so 0.9 sorts first.
        return Double.compare(score(right), score(left));
    }

    private static double score(Object wrapper) {
        Object node = ((MinutiaeItemWrapper) wrapper).node;
        // A node that is not a MinutiaeNode scores 0, so it sorts after any positive score.
        return node instanceof MinutiaeNode ? ((MinutiaeNode) node).getScore() : 0;
    }
}
