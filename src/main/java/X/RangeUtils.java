/*
 * Copies each valid range tree of a story's text into a new tree of the card's TextRangeModel,
 * built by the given factory.
 */
package X;

import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSMBuilderShapeTree;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Copies a story text's ranges into range trees of the card's text model.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** Each valid range tree copied through a new builder; other entries are left out. */
    public static ImmutableList toList(List ranges, GraphQLServiceFactory factory) {
        ImmutableList.Builder<Object> copies = ImmutableList.builder();
        for (Object range : ranges) {
            if (range instanceof Tree && ((Tree) range).isValid()) {
                // The builder gets a null name and is seeded with the source range; the same type
                // tag is passed to getResult, so the copy is read back as TextRangeModel.
                copies.add(factory.newTreeBuilder(null, GSMBuilderShapeTree.class, -1699100550, (Tree) range)
                        .getResult(TextRangeModel.class, -1699100550));
            }
        }
        return copies.build();
    }
}
