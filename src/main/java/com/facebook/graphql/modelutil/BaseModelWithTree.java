/*
 * Extends TreeJNI with final readers that take two numbers and pass the first to the matching
 * one-key TreeJNI reader. It also adds a writer that puts a model into the shared fields map.
 * Because many names lead to the same read, callers get the same behaviour whichever name they
 * use.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphservice.tree.TreeJNI;

import java.util.Map;

/**
 * A feed model backed by a result tree. Its two-number readers take the hash of the field's name
 * and the field's index in the model; the tree is keyed by the first (see TreeJNI).
 */
public class BaseModelWithTree extends TreeJNI {

    public BaseModelWithTree(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final String getString(int nameHash, int index) {
        return stringValue(nameHash);
    }

    public final String getStringValue(int nameHash, int index) {
        return stringValue(nameHash);
    }

    public final String getStringByKey(int nameHash, int index) {
        return stringValue(nameHash);
    }

    public final String getTreeString(int nameHash, int index) {
        return stringValue(nameHash);
    }

    public final String AKW(int nameHash, int index) {
        return stringValue(nameHash);
    }

    public final int getInt(int nameHash, int index) {
        return intValue(nameHash);
    }

    public final boolean getBooleanValue(int nameHash, int index) {
        return booleanValue(nameHash);
    }

    public final boolean readBoolean(int nameHash, int index) {
        return booleanValue(nameHash);
    }

    public final boolean AKY(int nameHash, int index) {
        return booleanValue(nameHash);
    }

    public final Object getModelByKey(int nameHash, int index) {
        return value(nameHash);
    }

    /** Sets a model field by the hash of its name. */
    public final void putModelByKey(int nameHash, Object model) {
        // The key is the decimal text of the number, so a nameHash of -42 is stored under "-42".
        // Any existing entry under that key is replaced.
        fields.put(Integer.toString(nameHash), model);
    }
}
