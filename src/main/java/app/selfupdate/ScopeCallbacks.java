/*
 * enterScope returns a token that must be passed back to exitScope.
 */
package app.selfupdate;

public interface ScopeCallbacks extends Injectable {
    Object enterScope();

    void exitScope(Object token);
}
