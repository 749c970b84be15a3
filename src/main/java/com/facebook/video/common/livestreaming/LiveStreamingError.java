/*
 * Immutable record of one live-stream error, holding the engine's code and text and three flags
 * about whether the stream can recover. Nothing here checks or derives the values.
 */
package com.facebook.video.common.livestreaming;

/**
 * An error of a live stream, as the streaming engine reports it: its code, where it came from,
 * what it means, and whether it is transient, lost the connection or ended the stream.
 */
public final class LiveStreamingError {
    public final int errorCode;
    public final String domain;
    public final String reason;
    public final String description;
    public final String fullDescription;
    /**
     * The three flags are independent, and the constructor does not stop more than one from being
     * set.
     */
    public final boolean isTransient;
    public final boolean isConnectionLost;
    public final boolean isStreamTerminated;

    public LiveStreamingError(int errorCode, String domain, String reason, String description, String fullDescription,
            boolean isTransient, boolean isConnectionLost, boolean isStreamTerminated) {
        this.errorCode = errorCode;
        this.domain = domain;
        this.reason = reason;
        this.description = description;
        this.fullDescription = fullDescription;
        this.isTransient = isTransient;
        this.isConnectionLost = isConnectionLost;
        this.isStreamTerminated = isStreamTerminated;
    }

    @Override
    public String toString() {
        // Joins the domain, code and full description. For example, domain "rtmp", code 5 and
        // "timed out" give "rtmp 5: timed out". A null field prints as the text null.
        return domain + " " + errorCode + ": " + fullDescription;
    }
}
