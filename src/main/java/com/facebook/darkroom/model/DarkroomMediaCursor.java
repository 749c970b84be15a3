/*
 * Marks a photo's place in the analyzer's media order, comparing by time and then by media id.
 */
package com.facebook.darkroom.model;

/**
 * Where the media analyzer stands in the media list: a photo's uri, creation time and media id.
 * Cursors order newest first (a newer photo compares lower), then by media id.
 */
public final class DarkroomMediaCursor implements Comparable<DarkroomMediaCursor> {
    public final String mUri;
    public final long mCreationUnixTimeMillis;
    public final long mMediaId;

    public DarkroomMediaCursor(String uri, long creationUnixTimeMillis, long mediaId) {
        this.mUri = uri;
        this.mCreationUnixTimeMillis = creationUnixTimeMillis;
        this.mMediaId = mediaId;
    }

    @Override
    public int compareTo(DarkroomMediaCursor other) {
        // The arguments are swapped so that newer comes first: a cursor at 2000 ms against one at
        // 1000 ms gives Long.compare(1000, 2000), which is -1. Equal times fall back to ascending
        // media id. The uri never takes part, so cursors differing only in uri compare as 0.
        int byTime = Long.compare(other.mCreationUnixTimeMillis, mCreationUnixTimeMillis);
        return byTime != 0 ? byTime : Long.compare(mMediaId, other.mMediaId);
    }

    @Override
    public String toString() {
        return "DarkroomMediaCursor{" + mUri + "@" + mCreationUnixTimeMillis + "}";
    }
}
