package com.facebook.graphservice.tree;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the GraphQL service's native tree builder: builds a model tree, starting empty or
 * from the fields of a source tree, taking field values and making the tree. Fields set by name
 * are kept under the hash of the name, the way {@link TreeJNI} reads named fields; fields set by
 * number under that number.
 */
public class TreeBuilderJNI {
    protected final Map<String, Object> fields = new LinkedHashMap<>();
    protected final int typeTag;

    public TreeBuilderJNI(String typeName, int typeTag, Tree source) {
        this.typeTag = typeTag;
        if (source instanceof TreeJNI) {
            fields.putAll(((TreeJNI) source).fields());
        }
        if (typeName != null) {
            fields.put(TreeJNI.TYPE_NAME_KEY, typeName);
        }
    }

    protected static String nameKey(String name) {
        return Integer.toString(name.hashCode());
    }

    protected final void put(int field, Object value) {
        fields.put(Integer.toString(field), value);
    }

    public TreeBuilderJNI setTree(String name, Object tree) {
        fields.put(nameKey(name), tree);
        return this;
    }

    public TreeBuilderJNI setString(String name, String value) {
        fields.put(nameKey(name), value);
        return this;
    }

    public TreeBuilderJNI setInt(String name, int value) {
        fields.put(nameKey(name), value);
        return this;
    }

    public TreeBuilderJNI setBoolean(String name, boolean value) {
        fields.put(nameKey(name), value);
        return this;
    }

    /** The tree of the fields set so far, read as cls. */
    public <T> T getResult(Class<T> cls, int resultTypeTag) {
        return TreeJNI.as(new GSTModelShape1S0000000(resultTypeTag, new LinkedHashMap<>(fields)), cls, resultTypeTag);
    }

    /** A new list of the items of list followed by tree. */
    public List getTreeListByAddingTreeToList(Object tree, List list) {
        return ImmutableList.builder().addAll(list).add(tree).build();
    }
}
