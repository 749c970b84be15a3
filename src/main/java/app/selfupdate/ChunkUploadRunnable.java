/*
 * Runs one partition of a chunked upload as a Callable. It picks the chunk length, then hands the
 * partition's remaining range to a ChunkSender built from the delegator's session and the upload's
 * tracker, cancellation and error handler. After each accepted chunk it records the new offset,
 * saves the upload record through the crash monitor and tells the segmenter. The delegator's
 * cancelled flag, shared between partitions, is checked after every chunk.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadPartitionInfo;
import com.facebook.photos.upload.operation.UploadRecord;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

/**
 * Sends one partition of a chunked upload into the started upload session (see ChunkSender). Each
 * offset the server reaches moves the partition on and is kept in the upload record, so a resumed
 * upload starts there. Once another partition has failed, it stops after the chunk in flight.
 */
public final class ChunkUploadRunnable implements Callable<Object> {
    public final ChunkUploadDelegator delegator;
    public final ChunkUploadState state;

    public ChunkUploadRunnable(ChunkUploadDelegator delegator, ChunkUploadState state) {
        this.delegator = delegator;
        this.state = state;
    }

    @Override
    public Object call() throws Exception {
        // The delegator marks urgent (audio-only) partitions in the state's isRetry flag.
        if (state.isRetry) {
            // Raises the priority of the thread running this call.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        }
        UploadPartitionInfo partition = state.partitionInfo;
        TranscodeSession context = state.uploadSession;
        // The partition's own chunk length wins when positive, then the segmenter's; a partition
        // with length 0 and no segmenter uses Segmenter.CHUNK_LENGTH.
        long chunkLength = partition.chunkedUploadChunkLength > 0 ? partition.chunkedUploadChunkLength
                : delegator.segmenter != null ? delegator.segmenter.chunkLength() : Segmenter.CHUNK_LENGTH;
        ChunkSender sender = new ChunkSender(delegator.requestFactory.session, context.progressTracker,
                state.cancellation, state.errorHandler);
        // Starts from the partition's saved offset, so a resumed upload continues where the record
        // left off. The listener runs on this thread after each accepted chunk.
        sender.send(context.sourceFile, partition.chunkedUploadOffset, partition.partitionEndOffset, chunkLength, offset -> {
            partition.chunkedUploadOffset = offset;
            UploadRecord record = (UploadRecord) context.uploadRecords.get(context.uploadSessionId);
            // With no record for the session, nothing is saved and only the offset moves.
            if (record != null) {
                record.partitionInfo = context.pendingSegments;
                state.crashMonitor.saveRecord(context.uploadSessionId, record);
            }
            if (delegator.segmenter != null) {
                delegator.segmenter.onChunkSent(state.uploadOperation, offset, context.progressTracker.totalLength);
            }
            // Another partition has failed: the upload ends with its error, so this one stops here.
            if (delegator.cancelled) {
                // Thrown from the offset listener, this is not an ExecutionException, so it leaves
                // ChunkSender.send and ends this call.
                throw new CancellationException("Another partition of the upload failed");
            }
        });
        // The result carries nothing: callers learn only of completion or an exception.
        return null;
    }
}
