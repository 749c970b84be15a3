/*
 * Reinterprets graph service trees as GQLTypeModelWTreeShapeBase models, keeping each tree's own
 * type tag; anything that is not a TreeJNI converts to null.
 */
package X;

import com.facebook.graphql.modelutil.GQLTypeModelWTreeShapeBase;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

/**
 * Turns trees of the graph service shape into type model trees.
 */
public final class GraphQLModelConverter {
    private GraphQLModelConverter() {
    }

    public static GQLTypeModelWTreeShapeBase convertNode(Object node) {
        return node instanceof TreeJNI ? ((TreeJNI) node).reinterpret(GQLTypeModelWTreeShapeBase.class, ((TreeJNI) node).getTypeTag()) : null;
    }

    public static ImmutableList convertList(ImmutableList nodes) {
        ImmutableList.Builder<Object> converted = ImmutableList.builder();
        // A null list gives an empty result, and entries that convert to null are dropped, which
        // an ImmutableList builder would reject anyway; the result can therefore be shorter than
        // the input.
        if (nodes != null) {
            for (Object node : nodes) {
                GQLTypeModelWTreeShapeBase model = convertNode(node);
                if (model != null) {
                    converted.add(model);
                }
            }
        }
        return converted.build();
    }
}
