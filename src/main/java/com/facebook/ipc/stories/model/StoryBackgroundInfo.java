/*
 * Immutable background model built from a StoryBackgroundInfoBuilder; createBuilder starts that
 * builder from a list of colors.
 */
package com.facebook.ipc.stories.model;

import X.StoryBackgroundInfoBuilder;

import com.facebook.graphql.enums.GraphQLPostGradientDirection;
import com.google.common.collect.ImmutableList;

/**
 * The background of a text story: its colors (one, or a gradient), an optional second color and
 * the gradient's direction when one was set.
 */
public final class StoryBackgroundInfo {
    public final ImmutableList<String> colors;
    public final String secondColor;
    public final GraphQLPostGradientDirection direction;

    public StoryBackgroundInfo(StoryBackgroundInfoBuilder builder) {
        this.colors = builder.colors;
        this.secondColor = builder.secondColor;
        // The direction is taken only if the builder recorded it in explicitlySetFields. Otherwise
        // it stays null even when the builder holds a value, so null means the direction was never
        // set.
        this.direction = builder.explicitlySetFields.contains("direction") ? builder.direction : null;
    }

    public static StoryBackgroundInfoBuilder createBuilder(ImmutableList<String> colors) {
        return new StoryBackgroundInfoBuilder(colors);
    }
}
