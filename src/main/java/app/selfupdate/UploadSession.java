/*
 * send registers a future for the piece, then queueTransfer either runs the transfer at once or,
 * while transport is still null, parks it in the queue. start sets transport and request under the
 * session's lock and takes the queued tasks out in that same locked step, so no piece queued
 * before the start is left behind. The taken tasks then run outside the lock, on the thread that
 * called start, in queue order. complete and fail each remove the piece's future before settling
 * it, so only the first answer for a piece counts.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * One started upload session: the transport and the session's request (the server's answer to the
 * start), the executor its callbacks run on, and its progress. Pieces sent before the session has
 * started wait in a queue and go out when it starts; the server's answer to each piece completes
 * the future {@link #send} gave for it.
 */
public final class UploadSession {
    public UploadTransport transport;
    public TransferRequest request;
    public final ExecutorService executor;
    public final SessionProgress progress;
    private final List<TransferTask> queued = new ArrayList<>();
    private final Map<UploadSource, SettableFuture<String>> answers = new ConcurrentHashMap<>();

    public UploadSession(ExecutorService executor, SessionProgress progress) {
        this.executor = executor;
        this.progress = progress;
    }

    /** Sends the piece; the future gets the server's answer to it, or its failure. */
    public ListenableFuture<String> send(UploadSource source, UploadListener listener) {
        // The future is stored before the transfer starts, so an answer that arrives during the
        // transfer finds it. A second send of the same source replaces the earlier future, which
        // then gets no answer.
        SettableFuture<String> answer = SettableFuture.create();
        answers.put(source, answer);
        queueTransfer(this, source, listener);
        return answer;
    }

    /** The server answered the piece. */
    public void complete(UploadSource source, String message) {
        // UploadSource does not override equals, so the future is found only with the same
        // instance that was sent.
        SettableFuture<String> answer = answers.remove(source);
        if (answer != null) {
            answer.set(message);
        }
    }

    /** Sending the piece failed. */
    public void fail(UploadSource source, Exception error) {
        SettableFuture<String> answer = answers.remove(source);
        if (answer != null) {
            answer.setException(error);
        }
    }

    /** Sends the piece now, or keeps it until the session has started. */
    public static void queueTransfer(UploadSession session, UploadSource source, UploadListener listener) {
        synchronized (session) {
            if (session.transport == null) {
                session.queued.add(new TransferTask(session, source, listener));
                return;
            }
        }
        // Runs on the calling thread and outside the lock, so a slow transfer does not block start
        // or other queueing.
        new TransferProgressRunnable(new TransferTask(session, source, listener), listener).run();
    }

    /** The session has started: its request says which session the pieces go to. */
    public void start(UploadTransport transport, TransferRequest request) {
        List<TransferTask> waiting;
        synchronized (this) {
            this.transport = transport;
            this.request = request;
            waiting = new ArrayList<>(queued);
            queued.clear();
        }
        for (TransferTask task : waiting) {
            new TransferProgressRunnable(task, task.listener).run();
        }
    }
}
