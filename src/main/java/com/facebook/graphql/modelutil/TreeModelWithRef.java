/*
 * Gives implementing models default readers that cast the model to TreeJNI and check the stored
 * value's type. Implementers must therefore be TreeJNI, and only getFeedback is left for them to
 * write.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphql.model.GraphQLFeedback;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.List;

/**
 * A model whose fields are read by number and whose feedback, nested trees and lists can be copied
 * into a rebuilt model: a story.
 */
public interface TreeModelWithRef {
    default Number getNumberField(int field) {
        Object v = ((TreeJNI) this).value(field);
        // A value of another type, like a missing one, gives null rather than an exception.
        return v instanceof Number ? (Number) v : null;
    }

    default List getListField(int field) {
        Object v = ((TreeJNI) this).value(field);
        return v instanceof List ? (List) v : null;
    }

    default List getTreeListField(int field) {
        return getListField(field);
    }

    default GenericTreeModel getTreeField(int field) {
        return TreeJNI.as(((TreeJNI) this).value(field), GenericTreeModel.class, 0);
    }

    GraphQLFeedback getFeedback();
}
