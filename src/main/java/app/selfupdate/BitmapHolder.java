/*
 * Each handle from retain must be closed once; get reads the bitmap through any open handle.
 */
package app.selfupdate;

/**
 * A counted handle on a bitmap: retain hands out another handle on it, and the bitmap is freed
 * when the last handle is closed.
 */
public interface BitmapHolder {
    BitmapHolder retain();

    Object get();

    void close();
}
