/*
 * Wraps an inline story-card activity as a typed GraphQL tree; it adds nothing to its base except
 * this type.
 */
package X;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * An activity shown inline on a story card (actor, description, object and target), a GraphQL tree.
 */
public class ActivityModel extends GSTModelShape1S0000000 {
    public ActivityModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
