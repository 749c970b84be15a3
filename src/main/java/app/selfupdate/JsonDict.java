/*
 * Extends Jackson's ObjectNode, built from a BuilderSpec, with putNode, which sets a child node
 * under a key and returns this, so puts can be chained.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** A JSON object filled key by key; its text is the JSON. */
public class JsonDict extends ObjectNode {
    public JsonDict(BuilderSpec spec) {
        super(spec);
    }

    public JsonDict putNode(String key, JsonNode node) {
        set(key, node);
        return this;
    }
}
