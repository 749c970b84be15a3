/*
 * Copies every field of a source tree, lets callers replace fields by number, and builds a fresh
 * model from a copy of the map each time. The source must not be null, because the constructor
 * reads its fields.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphql.model.GraphQLViewer;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds a response tree (the viewer or a connection) with some fields replaced.
 */
public final class GraphQLModelBuilder {
    private final int typeTag;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private GraphQLModelBuilder(int typeTag, TreeJNI source) {
        this.typeTag = typeTag;
        fields.putAll(source.fields());
    }

    public static GraphQLModelBuilder fromTree(GraphQLTreeModel tree, int typeTag) {
        // The tag given is used for the rebuilt tree and need not be the source's tag.
        return new GraphQLModelBuilder(typeTag, tree);
    }

    public static GraphQLModelBuilder fromViewer(GraphQLViewer viewer) {
        return new GraphQLModelBuilder(((TreeJNI) viewer).getTypeTag(), (TreeJNI) viewer);
    }

    public void setTreeList(List list, int field) {
        fields.put(Integer.toString(field), list);
    }

    public void setTree(GraphQLTreeModel tree, int field) {
        fields.put(Integer.toString(field), tree);
    }

    public GraphQLTreeModel buildTree(int field) {
        return new GraphQLTreeModel(typeTag, new LinkedHashMap<>(fields));
    }

    /** The rebuilt viewer. */
    public GraphQLViewer build() {
        // The rebuilt viewer is a GSTModelShape1S0000000 over the copied fields; when made by
        // fromViewer, it carries the viewer's own tag.
        return new GSTModelShape1S0000000(typeTag, new LinkedHashMap<>(fields));
    }
}
