/*
 * Wraps LocalMediaData together with a local id, and every getter reads through A00 and its
 * MediaData. The short-named methods A08, A0A and A0C return exactly what getMediaData,
 * getMediaType and getPath return. Both id fields come from the same constructor argument.
 */
package com.facebook.ipc.media;

import android.net.Uri;

import app.selfupdate.AbrState;
import app.selfupdate.MediaType;

import com.facebook.ipc.media.data.LocalMediaData;
import com.facebook.ipc.media.data.MediaData;

/**
 * A photo or video picked for upload: its local data and the id it is known by until the upload
 * gives it a server id (localId and A02 hold the same id).
 */
public class MediaItem {

    public final LocalMediaData A00;
    public final String localId;
    public final String A02;

    public MediaItem(LocalMediaData localMediaData, String localId) {
        this.A00 = localMediaData;
        this.localId = localId;
        this.A02 = localId;
    }

    public MediaData getMediaData() {
        // Every getter here goes through A00, so a null LocalMediaData makes each of them throw
        // NullPointerException.
        return this.A00.mMediaData;
    }

    public MediaData A08() {
        return getMediaData();
    }

    /** The upload kind: AbrState.VIDEO for a video, AbrState.PHOTO for anything else. */
    public Integer getMediaType() {
        // Only VIDEO compares equal, so any other type, even a null one, is reported as
        // AbrState.PHOTO.
        return getMediaData().mType == MediaType.VIDEO ? AbrState.VIDEO : AbrState.PHOTO;
    }

    public Integer A0A() {
        return getMediaType();
    }

    /** The file path. */
    public String getPath() {
        return this.A00.path;
    }

    public String A0C() {
        return getPath();
    }

    public String getFilePath() {
        return getPath();
    }

    public Uri getUri() {
        return getMediaData().uri;
    }

    public String getAssetId() {
        return this.A00.assetId;
    }
}
