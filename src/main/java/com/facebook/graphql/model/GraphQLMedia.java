/*
 * Reads a photo's or video's fields from its tree, each keyed by the hash of the field's name as
 * held in the constants below. Image readers wrap their subtree as GraphQLImage under that class's
 * type tag. Scalar readers return the stored string or int. The list readers return the muted
 * segments and the 360 tiles. GraphQLVideo extends the class and adds its thumbnail.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.enums.GraphQLShowreelNativeClientName;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A photo or video of a story: its images, size and, for videos, the playable urls, playlist,
 * bitrate and length.
 */
public class GraphQLMedia extends BaseModelWithTree {

    /**
     * A new field is added the same way: the hash of its name becomes the key that every reader of
     * that field passes.
     */
    static final int IMAGE = "image".hashCode();
    static final int PREVIEW_IMAGE = "preview_image".hashCode();
    static final int FALLBACK_IMAGE = "fallback_image".hashCode();
    static final int WIDTH = "width".hashCode();
    static final int HEIGHT = "height".hashCode();
    static final int PLAYABLE_URL = "playable_url".hashCode();
    static final int PLAYLIST_URL = "playlist_url".hashCode();
    static final int PLAYLIST = "playlist".hashCode();
    static final int BITRATE = "bitrate".hashCode();
    static final int PLAYABLE_DURATION_IN_MS = "playable_duration_in_ms".hashCode();
    static final int CLIENT_NAME = "client_name".hashCode();
    static final int MUTED_SEGMENTS = "muted_segments".hashCode();
    static final int IMAGE_FRAGMENTS = "image_fragments".hashCode();

    public GraphQLMedia(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public GraphQLImage getImage() {
        // The three image readers share one type tag and differ only in the key they read.
        return treeValue(IMAGE, GraphQLImage.class, GraphQLImage.TYPE_TAG);
    }

    public GraphQLImage getPreviewImage() {
        return treeValue(PREVIEW_IMAGE, GraphQLImage.class, GraphQLImage.TYPE_TAG);
    }

    public GraphQLImage getFallbackImage() {
        return treeValue(FALLBACK_IMAGE, GraphQLImage.class, GraphQLImage.TYPE_TAG);
    }

    public int getWidth() {
        return intValue(WIDTH);
    }

    public int getHeight() {
        return intValue(HEIGHT);
    }

    /** The url the video plays from. */
    public String ALp() {
        return stringValue(PLAYABLE_URL);
    }

    public String getPlaylistUrl() {
        return stringValue(PLAYLIST_URL);
    }

    public String getPlaylist() {
        return stringValue(PLAYLIST);
    }

    public int getBitrate() {
        return intValue(BITRATE);
    }

    /** The video's length in milliseconds. */
    public int getLength() {
        return intValue(PLAYABLE_DURATION_IN_MS);
    }

    /**
     * Returns the same playable duration as getLength, in milliseconds.
     */
    public int AKc() {
        return getLength();
    }

    public GraphQLShowreelNativeClientName getClientName() {
        // The stored string goes to fromString, so the enum's own parsing decides how an unknown
        // or absent name becomes a value.
        return GraphQLShowreelNativeClientName.fromString(stringValue(CLIENT_NAME));
    }

    /** The stretches of the video whose sound is muted. */
    public ImmutableList ALh() {
        // Elements are read as plain Objects with type tag 0, so callers must check each element's
        // type themselves.
        return listValue(MUTED_SEGMENTS, Object.class, 0);
    }

    /** The tiles of a 360 photo. */
    public ImmutableList ALi() {
        return listValue(IMAGE_FRAGMENTS, com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000.class, 0);
    }
}
