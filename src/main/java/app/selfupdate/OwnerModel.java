/*
 * Adds nothing to its base: the constructor passes the type tag and the field map straight
 * through.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * The owner of a story (who posted it), a GraphQL tree.
 */
public class OwnerModel extends GSTModelShape1S0000000 {
    public OwnerModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
