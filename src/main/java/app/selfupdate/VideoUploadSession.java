/*
 * Mutable holder filled in while the start answer is handled and read by the uploader afterwards;
 * only isAborted is safe to read across threads.
 */
package app.selfupdate;

/**
 * The server's side of one video upload, as its start answered: the upload session's id (as a
 * number and as text), the video's id, and the progress tracker of the upload. isAborted is set once
 * the start's answer has been handled; no more is waited for then.
 */
public final class VideoUploadSession {
    public final UploadProgressTracker videoSource;
    public long sessionId;
    public String mediaIdString;
    public String sessionIdString;
    /**
     * volatile, so the 50 ms polling loop in VideoUploader.startSession sees a write made on any
     * thread.
     */
    public volatile boolean isAborted;

    public VideoUploadSession(UploadProgressTracker videoSource) {
        this.videoSource = videoSource;
    }
}
