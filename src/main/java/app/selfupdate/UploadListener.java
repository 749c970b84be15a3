/*
 * A callback with one method that receives a transfer's progress as a float.
 */
package app.selfupdate;

/**
 * Follows the bytes of one transfer: its progress as a fraction from 0 to 1.
 */
public interface UploadListener {
    void onProgress(float progress);
}
