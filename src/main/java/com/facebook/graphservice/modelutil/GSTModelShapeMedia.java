/*
 * Gives media trees their own class, with no behavior beyond the general model shape it extends.
 */
package com.facebook.graphservice.modelutil;

import java.util.Map;

/**
 * The media shape: a story's photo or video as a tree.
 */
public class GSTModelShapeMedia extends GSTModelShape1S0000000 {
    public GSTModelShapeMedia(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
