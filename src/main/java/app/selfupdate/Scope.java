/*
 * scope returns a provider wrapping the given one for that key.
 */
package app.selfupdate;

/**
 * A scope wraps a key's provider so that instances live as long as the scope.
 */
public interface Scope {
    InjectProvider scope(Key key, InjectProvider injectProvider);
}
