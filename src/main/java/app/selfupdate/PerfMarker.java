/*
 * Wraps one performance logger marker, identified by a marker id and an instance id. Annotations
 * are forwarded to the logger, and the last key and value are also kept for reading back. end
 * closes the marker with a result code.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

public final class PerfMarker {
    public final int instanceId;
    public final QuickPerformanceLogger logger;
    public final int markerId;
    /** When the marker was made (monotonic clock, ns). */
    public final long timestampNanos = System.nanoTime();
    private String annotationKey;
    private String annotationValue;

    public final void annotateInt(String key, int value) {
        this.annotationKey = key;
        // The int is kept as text for getAnnotationValue, while the logger receives the int
        // itself.
        this.annotationValue = Integer.toString(value);
        this.logger.markerAnnotate(this.markerId, this.instanceId, key, value);
    }

    public final void annotateString(String key, String value) {
        // Each annotation overwrites the stored key and value, so only the most recent pair is
        // kept.
        this.annotationKey = key;
        this.annotationValue = value;
        this.logger.markerAnnotate(this.markerId, this.instanceId, key, value);
    }

    /** The key of the last annotation, or null. */
    public final String getAnnotationKey() {
        return annotationKey;
    }

    /** The value of the last annotation, as text, or null. */
    public final String getAnnotationValue() {
        return annotationValue;
    }

    public final void end(short result) {
        this.logger.markerEnd(this.markerId, this.instanceId, result);
    }

    public PerfMarker(QuickPerformanceLogger qpl, int markerId) {
        this.logger = qpl;
        this.markerId = markerId;
        // The instance id is the nanoTime value cast to int, taken at construction.
        this.instanceId = (int) System.nanoTime();
    }
}
