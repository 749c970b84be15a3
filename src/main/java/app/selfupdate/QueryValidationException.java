/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package app.selfupdate;

/** A query hash that does not match the prefetch made for its query. */
public final class QueryValidationException extends Exception {
    public QueryValidationException(String message) {
        super(message);
    }
}
