/*
 * JSON object node that a bootstrap module fills with its item count and item ids.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** A bootstrap module's item summary (count and ids) as a JSON object; its text is the JSON. */
public final class ItemIdsBuilder extends ObjectNode {

    public ItemIdsBuilder(BuilderSpec spec) {
        super(spec);
    }

    public void putInt(String name, int value) {
        // put replaces any earlier value stored under the same name.
        put(name, value);
    }

    public void putList(String name, ListBuilder value) {
        set(name, value);
    }

    /** The item ids, as the bootstrap callable puts them. */
    public void putObject(String name, FlatBufferBuilder value) {
        // Forwards to putList, so the ids are stored as a list value and replace any earlier field
        // with this name.
        putList(name, value);
    }
}
