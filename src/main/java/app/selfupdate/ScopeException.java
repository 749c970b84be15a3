/*
 * Unchecked, so it can be thrown without being declared.
 */
package app.selfupdate;

/**
 * A scoped binding was used where its scope is not entered.
 */
public class ScopeException extends RuntimeException {
    public ScopeException(String message) {
        super(message);
    }
}
