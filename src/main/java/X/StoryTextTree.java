/*
 * A shape-tree model for a text story's layout, built from a type tag and a field map passed
 * straight to the base class.
 */
package X;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * The text layout tree of a text story, a GraphQL tree.
 */
public class StoryTextTree extends GSTModelShape1S0000000 {
    public StoryTextTree(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
