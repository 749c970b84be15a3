/*
 * All four values are stored as given. The bucket type is a boxed Integer that may be null, while
 * the index is a primitive int with no range check.
 */
package com.facebook.ipc.stories.model;

/**
 * How the story viewer was opened: the target bucket's id ({@code A0D}) and type ({@code A0B}),
 * its index ({@code A01}) and the launch source ({@code A0K}, e.g. "story_tray").
 */
public final class StoryBucketLaunchConfig {
    public final String A0D;
    public final Integer A0B;
    public final int A01;
    public final String A0K;

    public StoryBucketLaunchConfig(String targetBucketId, Integer targetBucketType, int bucketIndex, String launchSource) {
        this.A0D = targetBucketId;
        this.A0B = targetBucketType;
        this.A01 = bucketIndex;
        this.A0K = launchSource;
    }
}
