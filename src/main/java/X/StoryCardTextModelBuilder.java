/*
 * Mutable holder filled field by field while a text story's model is assembled; both range lists
 * start empty, never null, so readers can iterate them before any ranges are set.
 */
package X;

import com.google.common.collect.ImmutableList;

/**
 * The parts of a text story's text model while it is put together.
 */
public final class StoryCardTextModelBuilder {
    public String text;
    public boolean isRtl;
    public StoryTextTree tree;
    public ImmutableList ranges = ImmutableList.of();
    public ImmutableList textRanges = ImmutableList.of();
}
