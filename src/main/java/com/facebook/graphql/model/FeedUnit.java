package com.facebook.graphql.model;

import app.selfupdate.StoryAttachment;

/**
 * A unit shown in the feed (a story, an ad, a module); the node of a feed edge.
 */
public interface FeedUnit extends StoryAttachment, app.selfupdate.FeedUnit {

    /** Whether the unit's data is still usable. */
    boolean isValid();
}
