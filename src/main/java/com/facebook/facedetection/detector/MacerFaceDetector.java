/*
 * detect works on a bitmap already in hand. It reshapes the bitmap into the form FaceDetector
 * needs, runs findFaces and returns only the filled part of the result array. create gets the two
 * services from ServiceLocator and sets maxFaces to 10.
 */
package com.facebook.facedetection.detector;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import app.selfupdate.ImageLoader;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Finds faces in photos (service 33784): the image loader decodes the photo, and Android's face
 * detector looks for up to maxFaces faces in it, on the callback executor.
 */
public class MacerFaceDetector {
    public final ImageLoader imageLoader;
    public final Executor callbackExecutor;
    public final int maxFaces;

    public MacerFaceDetector(ImageLoader imageLoader, Executor callbackExecutor, int maxFaces) {
        this.imageLoader = imageLoader;
        this.callbackExecutor = callbackExecutor;
        this.maxFaces = maxFaces;
    }

    public static MacerFaceDetector create(Injector injector) {
        return new MacerFaceDetector((ImageLoader) ServiceLocator.lookup(-1, 41222, injector),
                (Executor) ServiceLocator.lookup(-1, 34305, injector), 10);
    }

    /** The faces found in the bitmap (the detector takes an RGB 565 copy of even width). */
    public List<FaceDetector.Face> detect(Bitmap bitmap) {
        // Clearing the low bit rounds the width down to an even number: 641 becomes 640, and 640
        // stays 640.
        int width = bitmap.getWidth() & ~1;
        // A bitmap that is already RGB 565 with an even width is used as it is. Any other bitmap
        // is cropped from the left to the even width and copied as an immutable RGB 565 bitmap;
        // for example, 641x480 ARGB 8888 becomes 640x480 RGB 565.
        Bitmap input = bitmap.getConfig() == Bitmap.Config.RGB_565 && width == bitmap.getWidth()
                ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, Math.max(2, width), bitmap.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] found = new FaceDetector.Face[maxFaces];
        int count = new FaceDetector(input.getWidth(), input.getHeight(), maxFaces).findFaces(input, found);
        // findFaces fills only the first count slots, at most maxFaces, so the unfilled slots are
        // left out.
        List<FaceDetector.Face> faces = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            faces.add(found[i]);
        }
        return faces;
    }
}
