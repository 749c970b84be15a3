package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Cuts the partitions of a chunked upload into chunks of a fixed length, and tells its subscriber
 * of each chunk sent as an operation progress event.
 */
public final class Segmenter {
    public static final long CHUNK_LENGTH = 512L * 1024L;

    private final EventSubscriber subscriber;

    public Segmenter(EventSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public long chunkLength() {
        return CHUNK_LENGTH;
    }

    /** A chunk ended at the given byte of the total. */
    public void onChunkSent(UploadOperation operation, long endOffset, long total) {
        subscriber.onEvent(new UploadProgressEvent(operation, AbrState.OPERATION, endOffset * 100.0f / Math.max(total, 1L)));
    }
}
