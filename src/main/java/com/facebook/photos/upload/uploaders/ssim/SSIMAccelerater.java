/*
 * Computes the mean SSIM of two bitmaps of the same size. Both are first turned into row-major
 * luma arrays. The frame is then cut into 8x8 tiles from the top-left, with smaller tiles along
 * the right and bottom edges, and every tile's score counts equally in the average whatever its
 * size.
 */
package com.facebook.photos.upload.uploaders.ssim;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Measures how like one another two frames of the same size are: the structural similarity (SSIM)
 * of their luma, averaged over 8x8 windows. 1 means the same picture.
 */
public final class SSIMAccelerater {
    private static final int WINDOW = 8;
    /**
     * The usual SSIM stabilisers for 8-bit values, (0.01 x 255) squared = 6.5025 and (0.03 x 255)
     * squared = 58.5225; they keep the ratio defined on flat tiles where means or variances are
     * zero.
     */
    private static final double C1 = (0.01 * 255) * (0.01 * 255);
    private static final double C2 = (0.03 * 255) * (0.03 * 255);

    public float calculateSSIM(Bitmap reference, Bitmap transcoded) {
        int width = reference.getWidth();
        int height = reference.getHeight();
        if (width != transcoded.getWidth() || height != transcoded.getHeight()) {
            throw new IllegalArgumentException("SSIM needs frames of the same size");
        }
        double[] a = luma(reference, width, height);
        double[] b = luma(transcoded, width, height);
        double total = 0.0;
        int windows = 0;
        for (int top = 0; top < height; top += WINDOW) {
            for (int left = 0; left < width; left += WINDOW) {
                // Edge tiles are clipped: a 20x10 frame has tiles starting at x 0, 8, 16 and y 0,
                // 8, six tiles in all, and the last is 4 wide and 2 high, so n = 8.
                int bottom = Math.min(top + WINDOW, height);
                int right = Math.min(left + WINDOW, width);
                int n = (bottom - top) * (right - left);
                double meanA = 0.0;
                double meanB = 0.0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        meanA += a[y * width + x];
                        meanB += b[y * width + x];
                    }
                }
                meanA /= n;
                meanB /= n;
                double varA = 0.0;
                double varB = 0.0;
                double cov = 0.0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        double da = a[y * width + x] - meanA;
                        double db = b[y * width + x] - meanB;
                        varA += da * da;
                        varB += db * db;
                        cov += da * db;
                    }
                }
                varA /= n;
                varB /= n;
                cov /= n;
                // Two identical flat tiles of luma 100 have means of 100 and zero variance and
                // covariance, so numerator and denominator are equal and the tile scores 1. A flat
                // tile of 100 against a flat tile of 0 scores C1 / (10000 + C1), about 0.00065.
                total += ((2 * meanA * meanB + C1) * (2 * cov + C2))
                        / ((meanA * meanA + meanB * meanB + C1) * (varA + varB + C2));
                windows++;
            }
        }
        // A zero width or height produces no tiles and returns 0.
        return windows == 0 ? 0.0f : (float) (total / windows);
    }

    private static double[] luma(Bitmap bitmap, int width, int height) {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        double[] luma = new double[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Rec. 601 luma weights; the alpha channel plays no part.
            luma[i] = 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p);
        }
        return luma;
    }
}
