/*
 * Creates the empty JsonDict objects and ListBuilder arrays that callers fill.
 */
package app.selfupdate;

/** Makes empty JSON objects and arrays to fill in. */
public interface JsonMapper {
    JsonDict newObject();

    ListBuilder newArray();
}
