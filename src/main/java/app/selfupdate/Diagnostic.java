/*
 * A single failure reason; only the missing media file case is distinguished.
 */
package app.selfupdate;

/**
 * Why video processing failed, carried by a ProcessingException.
 */
public enum Diagnostic {
    MISSING_MEDIA_FILE
}
