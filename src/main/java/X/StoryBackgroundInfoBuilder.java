/*
 * Mutable parts of a text story's background: the colors are fixed at construction, while the
 * second color and gradient direction can be set later. explicitlySetFields starts as a fresh
 * empty set for each builder.
 */
package X;

import com.facebook.graphql.enums.GraphQLPostGradientDirection;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

/**
 * The parts of a text story's background while it is put together; explicitlySetFields names the
 * optional parts that were set.
 */
public final class StoryBackgroundInfoBuilder {
    public final ImmutableList<String> colors;
    public String secondColor;
    public GraphQLPostGradientDirection direction;
    public final Set<String> explicitlySetFields = new HashSet<>();

    public StoryBackgroundInfoBuilder(ImmutableList<String> colors) {
        this.colors = colors;
    }
}
