/*
 * Size queries for pending buffers: a count, then each buffer's size by index.
 */
package app.selfupdate;

/**
 * Tells the DVR writer how many encoded buffers are still pending and how big each one is.
 */
public interface BufferInfoProvider {
    int getBufferCount();

    int getBufferSize(int index);
}
