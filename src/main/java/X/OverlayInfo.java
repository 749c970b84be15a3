/*
 * Typed GraphQL tree for a story card overlay; the constructor only passes the type tag and field
 * map to its base.
 */
package X;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * The overlay drawn over a story card (stickers and their places), a GraphQL tree.
 */
public class OverlayInfo extends GSTModelShape1S0000000 {
    public OverlayInfo(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
