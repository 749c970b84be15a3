/*
 * Runs one video upload end to end on the calling thread. performUpload builds the progress
 * tracker and the session holder. startSession sends the start request and polls until the session
 * is marked handled or an error is recorded. The chunk delegator then sends the partitions, and
 * endSession reads the video id. The session, startError, the semaphore and the canceller are
 * per-upload state, so initialize or prepare must run before each upload. cancel may come from
 * another thread: it releases the semaphore and cancels the pending requests.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.facebook.fbservice.service.OperationResult;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.google.common.util.concurrent.Uninterruptibles;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Uploads the video of an upload operation (service 40960): starts an upload session on the upload
 * server with the source's metadata, sends the file's partitions in chunks into it over the
 * retrying transport (see ChunkUploadDelegator), ends the session and answers the video's id.
 * Progress goes to the event bus through the upload's progress tracker; cancel() stops the upload
 * and its requests.
 */
public final class VideoUploader implements SegmentProgressReporter {
    /** The assisted-provider kind that makes the error states of video uploads. */
    public static final int ERROR_STATE_KIND = 40961;

    private final Injector injector;
    public final EventBus eventBus;
    public final VideoUploadCanceller cancellation;
    /**
     * Replaced by performUpload for each upload; reportProgress ignores progress while it is null.
     */
    public VideoUploadSession session;
    /**
     * Set by handleError under the instance lock and polled by startSession under the same lock;
     * volatile lets the check after that loop see it without the lock.
     */
    private volatile Exception startError;
    /**
     * Starts with no permits, and cancel adds one. initialize replaces it, so a permit left by an
     * earlier cancel doesn't reach the next upload's delegator.
     */
    private Semaphore interruptSemaphore = new Semaphore(0);

    public VideoUploader(Injector injector) {
        this.injector = injector;
        this.eventBus = (EventBus) ServiceLocator.lookup(-1, 8944, injector);
        this.cancellation = new VideoUploadCanceller(UploadClientProvider.getInstance(injector));
    }

    /** Gets ready for the next upload: no session, nothing cancelled. */
    public void initialize() {
        // All of these resets must happen before performUpload; a leftover startError would make
        // the next startSession throw at once.
        cancellation.reset();
        session = null;
        startError = null;
        interruptSemaphore = new Semaphore(0);
    }

    public void prepare() {
        initialize();
    }

    public boolean cancel() {
        // The semaphore is released before the canceller runs, so a delegator waiting on it wakes
        // even if cancelling the requests throws.
        interruptSemaphore.release();
        return cancellation.cancel();
    }

    /** The session's start failed: the waiting upload fails with this error. */
    public static void handleError(VideoUploader uploader, Exception error) {
        // Holds the uploader's monitor so that notifyAll is legal and wakes the startSession loop
        // at once rather than at its next 50 ms timeout.
        synchronized (uploader) {
            uploader.startError = error;
            uploader.notifyAll();
        }
    }

    public OperationResult executeUpload(UploadOperation operation) throws Exception {
        return performUpload(operation);
    }

    public OperationResult performUpload(UploadOperation operation) throws Exception {
        VideoItem item = VideoItemLookup.getVideoItem(operation);
        File file = new File(item.getPath());
        UploadLogger logger = ((UploadLoggerFactory) ServiceLocator.lookup(-1, 40986, injector)).create(operation);
        UploadLogEvent logEvent = new UploadLogEvent(operation, "2.1");
        UploadProgressTracker tracker = new UploadProgressTracker(operation, logger, logEvent, cancellation, eventBus,
                (Clock2) ServiceLocator.lookup(-1, 33585, injector), false, false);
        tracker.totalLength = file.length();
        // Must exist before startSession, whose loop reads session.isAborted.
        session = new VideoUploadSession(tracker);
        ChunkTransport client = UploadClientProvider.getInstance(injector).uploadClient;
        UploadTransport transport = new RetryingUploader(client);
        // A single thread, so UploadSession's progress callbacks run one at a time in the order
        // they were submitted.
        ExecutorService callbacks = Executors.newSingleThreadExecutor();
        TranscodeSession context = new TranscodeSession(operation, operation.waterfallId + "_video_offset");
        context.sourceFile = file;
        context.transcodedBytes = file.length();
        context.progressTracker = tracker;
        try {
            // Only IOException is swallowed; any other failure in extraction propagates before any
            // request is sent.
            context.videoMetadata = new DefaultVideoMetadataExtractor(injector).extract(Uri.fromFile(file));
        } catch (IOException unreadable) {
            // The session then starts without the source's parameters; the bytes go up as they are.
        }
        try {
            startSession(transport, operation, file, context);
            // A cancel that came during the start stops the upload here, before any chunk goes
            // out.
            cancellation.throwIfCancelled("after the upload session started");
            tracker.uploadSessionId = session.sessionIdString;
            // One request naming the session serves both the start of the chunk session and the
            // end; it is also registered with the canceller, so cancel can stop it.
            TransferRequest sessionRequest = sessionRequest(session.sessionId);
            // A fresh list for each upload, so requests from an earlier upload aren't cancelled
            // again.
            cancellation.pendingRequests = new ArrayList();
            cancellation.pendingRequests.add(new TransportRequest(sessionRequest));
            UploadSession uploadSession = new UploadSession(callbacks, new SessionProgress(this));
            uploadSession.start(transport, sessionRequest);
            uploadChunks(operation, logger, logEvent, tracker, uploadSession, context);
            // Reached only if uploadChunks returns normally; an exception from the delegator skips
            // the end request and the summary and goes straight to finally.
            String videoId = endSession(transport, sessionRequest);
            tracker.uploadLogger.logSummary(logEvent, tracker.sentBytes.get(), tracker.totalLength, tracker.autoRetryCount);
            return OperationResult.forSuccess(videoId, Pair.create("video_id", videoId));
        } finally {
            // Once the upload has ended (or was cancelled), a transfer still in flight reports no
            // more progress: the tracker posts only for the chunks it still holds.
            synchronized (tracker) {
                tracker.chunkStates.clear();
            }
            // Shutting down and then waiting lets the queued progress callbacks finish before
            // performUpload returns or throws; waiting uninterruptibly keeps an interrupt from
            // cutting that wait short.
            callbacks.shutdown();
            Uninterruptibles.awaitTerminationUninterruptibly(callbacks);
        }
    }

    private void startSession(UploadTransport transport, UploadOperation operation, File file,
            TranscodeSession context) throws Exception {
        UploadCallbackAdapter adapter = new UploadCallbackAdapter(this);
        adapter.onStart();
        JSONObject params = new JSONObject(context.getVideoMetadataParams());
        // The start request is the metadata parameters plus file_size and waterfall_id; put
        // replaces any key of the same name that came from the metadata.
        String start = params.put("file_size", file.length()).put("waterfall_id", operation.waterfallId).toString();
        // The transport answers asynchronously: each message is wrapped and goes down the
        // adapter's success path, and every error, fatal or not, goes to onError.
        transport.sendStartStream(new TransferRequest(start), new TransferCallback() {
            @Override
            public void onMessage(String message) {
                adapter.onSuccess(new ResponseWrapper(new RequestHolder(new TransferRequest(message))));
            }

            @Override
            public void onError(Exception error, boolean isFatal) {
                adapter.onError(error);
            }
        });
        // Polls every 50 ms. The loop ends when the session is marked handled or handleError
        // stores an error, and it throws earlier if the upload is cancelled; wait releases the
        // lock, so handleError can enter meanwhile.
        synchronized (this) {
            while (!session.isAborted && startError == null) {
                cancellation.throwIfCancelled("while starting the upload session");
                wait(50L);
            }
        }
        // Checked whichever condition ended the loop, so an error recorded while the session was
        // also marked still fails the start.
        if (startError != null) {
            throw startError;
        }
    }

    /**
     * Sends the file through the chunk upload delegator: its partitions go into the started session,
     * and the offsets reached are kept in the upload record, so a resumed upload starts there.
     */
    private void uploadChunks(UploadOperation operation, UploadLogger logger, UploadLogEvent logEvent,
            UploadProgressTracker tracker, UploadSession uploadSession, TranscodeSession context) {
        UploadCrashMonitor crashMonitor = (UploadCrashMonitor) ServiceLocator.lookup(-1, 40992, injector);
        VideoUploadErrorHandler errorHandler = new VideoUploadErrorHandler(cancellation,
                UploadSupportModule.provideUploadSupport(injector), logger, logEvent, operation, tracker,
                JsonMapperHolder.get(), new APAProviderShape0S0000000(injector, ERROR_STATE_KIND));
        // A new record is stored for the context's session id before the delegator runs.
        context.uploadRecords.put(context.uploadSessionId,
                new UploadRecord(0L, System.currentTimeMillis(), true, null, 0L, null, false, false, null, true));
        ChunkUploadDelegator delegator = new ChunkUploadDelegator(
                (BackgroundExecutor) ServiceLocator.lookup(-1, 34305, injector), new SessionStore(injector),
                new UploadRequestFactory(uploadSession), (Clock3) ServiceLocator.lookup(-1, 7, injector),
                (CrashReporter) ServiceLocator.lookup(-1, 9850, injector), UploadClientProvider.getInstance(injector),
                () -> UploadSupportModule.provideUploadSupport(injector),
                (ExperimentGate) ServiceLocator.lookup(-1, 9875, injector), new ContextHolder(
                        (Context) ServiceLocator.lookup(-1, 41298, injector)),
                (BooleanExperimentReader) ServiceLocator.lookup(-1, 9841, injector), null);
        // The canceller and semaphore passed here are the same objects cancel() acts on, which is
        // how a cancel reaches the delegator while it runs.
        delegator.uploadChunks(operation, context, crashMonitor, cancellation, interruptSemaphore, errorHandler);
    }

    private String endSession(UploadTransport transport, TransferRequest sessionRequest) throws Exception {
        // Sends the end request over the same transport and returns the answer's video_id field.
        return FileUploader.answerField(callback -> transport.sendEndStream(sessionRequest, callback), "video_id");
    }

    private static TransferRequest sessionRequest(long sessionId) throws JSONException {
        // The id goes as a decimal string, so 123 is sent as {"upload_session_id":"123"}.
        return new TransferRequest(new JSONObject().put("upload_session_id", Long.toString(sessionId)).toString());
    }

    /** A chunk the server has taken is logged finished by the upload's tracker. */
    @Override
    public void reportProgress(float progress, UploadSource segment) {
        // Only a completed segment counts: at progress 1.0 or more, the segment at offset 4096
        // finishes "chunk_4096". Partial progress, and calls made while no session exists, are
        // ignored.
        if (progress >= 1.0f && session != null) {
            session.videoSource.finishChunk("chunk_" + segment.offset);
        }
    }
}
