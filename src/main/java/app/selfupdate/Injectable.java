/*
 * Contract for injection participants that look up scopes by annotation.
 */
package app.selfupdate;

/**
 * Anything that takes part in injection: it can name the scope bound to a scope annotation.
 */
public interface Injectable {
    Scope getScope(Class annotationType);
}
