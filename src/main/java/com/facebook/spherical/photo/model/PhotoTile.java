/*
 * Maps a TileData into five immutable fields at construction.
 */
package com.facebook.spherical.photo.model;

import app.selfupdate.TileData;

/**
 * One tile of a tiled 360 photo: its column (A00), cube face (A01), level (A02) and row (A03),
 * and the uri of its image (A04). The model fields arrive in a TileData under other names: level
 * as tileWidth, face as tileX, column as tileY and row as tileHeight.
 */
public final class PhotoTile {
    public final int A00;
    public final int A01;
    public final int A02;
    public final int A03;
    public final String A04;

    public PhotoTile(TileData data) {
        // The names cross over here: tileY fills the column and tileX the face, so swapping these
        // two lines would swap column and face.
        this.A00 = data.tileY;
        this.A01 = data.tileX;
        this.A02 = data.tileWidth;
        this.A03 = data.tileHeight;
        this.A04 = data.uri;
    }
}
