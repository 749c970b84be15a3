/*
 * Supplies the Jackson JsonFactory used to make parsers that read trees.
 */
package app.selfupdate;

import com.fasterxml.jackson.core.JsonFactory;

/** Gives the JSON factory whose parsers read trees. */
public interface JsonParserSource {
    JsonFactory getJsonFactory();
}
