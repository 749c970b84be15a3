/*
 * Immutable value holder: all four fields are final and set once by the constructor with no
 * checks, so a null uri or any orientation value is kept as given.
 */
package com.facebook.media.model;

/**
 * One photo or video of the device's media store: its content id, its uri, when it was taken and
 * the rotation to show it with.
 */
public class MediaModel {
    public final long mediaId;
    public final String uri;
    public final long creationTimeMillis;
    public final int orientation;

    public MediaModel(long mediaId, String uri, long creationTimeMillis, int orientation) {
        this.mediaId = mediaId;
        this.uri = uri;
        this.creationTimeMillis = creationTimeMillis;
        this.orientation = orientation;
    }
}
