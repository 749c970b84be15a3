/*
 * State event holding the returned stories and their position; its result type is always the
 * story-returned loader event.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class StoryReturnedResult implements StateEvent {
    public final ImmutableList stories;
    public final int position;

    public StoryReturnedResult(ImmutableList stories, int position) {
        this.stories = stories;
        this.position = position;
    }

    @Override
    public final Object getResultType() {
        return LoaderEvent.STORY_RETURNED;
    }
}
