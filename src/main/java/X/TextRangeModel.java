/*
 * A shape-tree model for one linked range of story text; the type tag and field map go straight to
 * the base class.
 */
package X;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * A range of a story text that links to an entity, a GraphQL tree.
 */
public class TextRangeModel extends GSTModelShape1S0000000 {
    public TextRangeModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
