/*
 * Two setters by name: one for text values and one for int values.
 */
package app.selfupdate;

/**
 * A GraphQL query string whose variables are set by name.
 */
public interface QueryStringBase {
    void putString(String name, String value);

    void putInt(String name, int value);
}
