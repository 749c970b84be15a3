/*
 * Holds field values in its own insertion-ordered map, copied from the source if there is one, and
 * copies that map into each model it builds. One builder can therefore build several models, and
 * later sets never reach a model already built.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder of a small model (a page info, a flag tree) from nothing or from an existing tree's
 * fields, its values set by field number.
 */
public class GenericModelBuilder {
    public final int typeTag;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public GenericModelBuilder(int typeTag, TreeJNI source) {
        this.typeTag = typeTag;
        if (source != null) {
            fields.putAll(source.fields());
        }
    }

    public final void setStringField(String value, int field) {
        fields.put(Integer.toString(field), value);
    }

    public final void setBooleanField(boolean value, int field) {
        fields.put(Integer.toString(field), value);
    }

    public final GraphQLPageInfo buildPageInfo() {
        return new GraphQLPageInfo(typeTag, new LinkedHashMap<>(fields));
    }

    /**
     * The parameter shadows the field, so the tree gets the tag passed here, while buildPageInfo
     * uses the builder's own tag.
     */
    public final GenericTreeModel buildTree(int typeTag) {
        return new GenericTreeModel(typeTag, new LinkedHashMap<>(fields));
    }
}
