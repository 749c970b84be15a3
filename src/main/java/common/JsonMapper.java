/*
 * Hands out factories of Jackson JSON parsers and generators.
 */
package common;

/**
 * The app's JSON mapper, as it hands out factories of JSON parsers and generators.
 */
public interface JsonMapper {
    JsonFactory createJsonFactory();
}
