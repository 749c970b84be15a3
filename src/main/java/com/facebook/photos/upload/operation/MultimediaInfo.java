/*
 * Wraps one immutable map from video path to waterfall id, given at construction; looking up a
 * path not in it yields null.
 */
package com.facebook.photos.upload.operation;

import com.google.common.collect.ImmutableMap;

/**
 * For a post with several videos: the waterfall id each video's upload runs under, by its path.
 */
public class MultimediaInfo {
    public final ImmutableMap<String, String> videoPathToWaterfallId;

    public MultimediaInfo(ImmutableMap<String, String> videoPathToWaterfallId) {
        this.videoPathToWaterfallId = videoPathToWaterfallId;
    }
}
