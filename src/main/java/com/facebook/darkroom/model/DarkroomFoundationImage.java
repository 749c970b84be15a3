/*
 * Copies a photo's metadata from an ImageInfo and takes a snapshot of its bitmap's pixels into a
 * byte array at construction.
 */
package com.facebook.darkroom.model;

import android.graphics.Bitmap;

import app.selfupdate.ImageInfo;

import java.nio.ByteBuffer;

/**
 * A photo handed to the native analyzer: its uri, when it was taken, where (when known), its full
 * size, and the pixels of its resized bitmap (ARGB, row by row).
 */
public final class DarkroomFoundationImage {
    public final String mUri;
    public final long mCreationUnixTimeMillis;
    public final double mLatitude;
    public final double mLongitude;
    public final int mOriginalWidth;
    public final int mOriginalHeight;
    public final int mWidth;
    public final int mHeight;
    public final byte[] mFrameData;

    public DarkroomFoundationImage(ImageInfo info) {
        this.mUri = info.uri;
        this.mCreationUnixTimeMillis = info.creationTimeMillis;
        this.mLatitude = info.latitude;
        this.mLongitude = info.longitude;
        this.mOriginalWidth = info.originalWidth;
        this.mOriginalHeight = info.originalHeight;
        Bitmap bitmap = info.bitmap;
        // Width and height come from the bitmap and may differ from the original size kept above.
        this.mWidth = bitmap.getWidth();
        this.mHeight = bitmap.getHeight();
        // The buffer is sized by the bitmap's byte count and filled in the bitmap's own pixel
        // layout; a 100 by 50 bitmap at four bytes per pixel gives 20000 bytes. The bitmap must be
        // non-null.
        ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(pixels);
        this.mFrameData = pixels.array();
    }

    @Override
    public String toString() {
        return "DarkroomFoundationImage{" + mUri + " " + mWidth + "x" + mHeight + "}";
    }
}
