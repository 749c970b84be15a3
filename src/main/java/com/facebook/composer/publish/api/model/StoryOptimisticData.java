package com.facebook.composer.publish.api.model;

/**
 * What the app shows of a post while it is being published, before the server's story arrives.
 * Kept with the pending story as JSON.
 */
public class StoryOptimisticData {
}
