/*
 * Immutable copy of a StoryCardTextModelBuilder's fields, taken once in the constructor.
 */
package com.facebook.ipc.stories.model;

import X.StoryCardTextModelBuilder;
import X.StoryTextTree;

import com.google.common.collect.ImmutableList;

/**
 * The text of a text story: the text, its direction, its layout tree and its linked ranges.
 */
public final class StoryCardTextModel {
    public final String text;
    public final boolean isRtl;
    public final StoryTextTree tree;
    public final ImmutableList ranges;
    public final ImmutableList textRanges;

    /**
     * The lists are held by reference, not copied; since they are ImmutableList, they cannot
     * change afterwards. The raw types leave the element type unchecked.
     */
    public StoryCardTextModel(StoryCardTextModelBuilder builder) {
        this.text = builder.text;
        this.isRtl = builder.isRtl;
        this.tree = builder.tree;
        this.ranges = builder.ranges;
        this.textRanges = builder.textRanges;
    }
}
