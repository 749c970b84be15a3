/*
 * A transport calls this listener with the byte count of each block it has sent.
 */
package app.selfupdate;

/**
 * Told of each block of bytes a transport has sent.
 */
public interface ByteProgressListener {
    void onBytesTransferred(long bytes);
}
