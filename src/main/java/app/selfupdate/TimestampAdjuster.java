package app.selfupdate;

// Offsets sample timestamps by a value taken from the first recorded sample.
public final class TimestampAdjuster {
    private long timestampOffsetUs;
    private volatile long lastSampleTimestampUs = -9223372036854775807L;

    public final long adjustTimestamp(long timeUs) {
        // The unset sentinel passes through unchanged and records no sample.
        if (timeUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // After the first sample, only the latest timestamp is updated; the offset stays fixed.
        if (lastSampleTimestampUs != -9223372036854775807L) {
            lastSampleTimestampUs = timeUs;
        } else {
            // First sample: store the offset that maps it to zero and wake any waiters.
            timestampOffsetUs = 0 - timeUs;
            synchronized (this) {
                lastSampleTimestampUs = timeUs;
                notifyAll();
            }
        }
        // For example, a first sample at 5000 gives offset -5000, so 5000 maps to 0 and a later
        // 7000 maps to 2000.
        return timeUs + timestampOffsetUs;
    }
}
