/*
 * Extends Jackson's ArrayNode with an items list view whose reads go straight to the node and
 * whose adds insert converted elements.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.AbstractList;
import java.util.List;

/**
 * A JSON array that is filled item by item. Besides the array's own add forms, {@link #items}
 * takes any value: a JSON node as it is, anything else as the text of its value.
 */
public class ListBuilder extends ArrayNode {

    /**
     * AbstractList.add(Object) calls add(size(), item), so items.add appends. set and remove are
     * not overridden and throw UnsupportedOperationException.
     */
    public final List<Object> items = new AbstractList<Object>() {
        @Override
        public Object get(int index) {
            return ListBuilder.this.get(index);
        }

        @Override
        public int size() {
            return ListBuilder.this.size();
        }

        @Override
        public void add(int index, Object item) {
            // Example: items.add(5) appends the text node "5", and a null item becomes the text
            // "null".
            insert(index, item instanceof JsonNode ? (JsonNode) item : textNode(String.valueOf(item)));
        }
    };

    public ListBuilder(BuilderSpec spec) {
        super(spec);
    }
}
