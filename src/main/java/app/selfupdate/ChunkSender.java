/*
 * Drives a chunked upload over one byte range, blocking on each chunk until the session answers.
 * The server's answer decides the next offset, not the chunk length, and each success is passed to
 * the offset listener. A failure goes to the error handler, which either names where to resume or
 * leaves the same chunk to be sent again.
 */
package app.selfupdate;

import android.util.Pair;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Sends a byte range of a file into a started upload session, chunk after chunk. The server
 * answers each chunk with the offset it expects next, which moves the range on. A failed chunk goes
 * to the error handler: a byte range it names is sent next, otherwise the chunk is tried again
 * after the retry policy's wait, or the failure ends the sending. Each chunk's bytes are followed
 * by the upload's progress tracker.
 */
public final class ChunkSender {
    /** Told of each offset the server has reached. */
    public interface OffsetListener {
        void onOffset(long offset);
    }

    private final UploadSession session;
    private final UploadProgressTracker tracker;
    private final VideoUploadCanceller cancellation;
    private final VideoUploadErrorHandler errorHandler;

    public ChunkSender(UploadSession session, UploadProgressTracker tracker, VideoUploadCanceller cancellation,
            VideoUploadErrorHandler errorHandler) {
        this.session = session;
        this.tracker = tracker;
        this.cancellation = cancellation;
        this.errorHandler = errorHandler;
    }

    /** Sends [offset, end) of the file in chunks of chunkLength; answers the offset reached. */
    public long send(File file, long offset, long end, long chunkLength, OffsetListener listener) throws Exception {
        // Increases on every attempt, so a retried chunk's source gets a new index.
        int index = 0;
        long retries = 0;
        while (offset < end) {
            // Checked before every attempt, retries included.
            cancellation.throwIfCancelled("while uploading video chunks");
            // The last chunk may be shorter: a range of 10 MB sent in 4 MB chunks goes as 4, 4 and
            // 2 MB.
            long length = Math.min(chunkLength, end - offset);
            String chunkId = "chunk_" + offset;
            // The chunk id comes from the offset, so a retry at the same offset replaces the
            // tracker's entry.
            tracker.chunkStates.put(chunkId, new ChunkTransferState(offset, length));
            UploadSource source = new UploadSource(file, offset, length, index++);
            try {
                // get() blocks until the answer arrives. Only ExecutionException is caught, so an
                // interrupt, a JSON error or an exception from the listener leaves send.
                String answer = session.send(source,
                        new ScaledProgressListener2(new ChunkProgressForwarder(chunkId, tracker), length)).get();
                // The server may answer any offset: the same one sends that range again, and the
                // loop ends only once the offset reaches end, so the returned value is never below
                // end.
                offset = new JSONObject(answer).getLong("start_offset");
                // Reset on success, so the count covers consecutive failures of one chunk.
                retries = 0;
                listener.onOffset(offset);
            } catch (ExecutionException failure) {
                // Unwraps the session's failure so the handler sees the real cause.
                Exception error = failure.getCause() instanceof Exception ? (Exception) failure.getCause() : failure;
                VideoChunkInfo chunkInfo = new VideoChunkInfo(retries, -1.0f, -1.0f, offset, length, chunkId);
                Pair range = errorHandler.handleUploadError(error, AbrState.CHUNK, retries, chunkInfo,
                        tracker.uploadSessionId);
                // A resume offset from the handler is taken as-is, and retries is not reset in
                // that case.
                if (range != null) {
                    offset = (Long) range.first;
                } else {
                    retries++;
                }
            }
        }
        return offset;
    }
}
