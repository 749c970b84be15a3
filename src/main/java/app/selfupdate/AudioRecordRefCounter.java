package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many audio recorders of live streams hold an AudioRecord right now.
 */
public final class AudioRecordRefCounter {
    public static final AtomicInteger refCount = new AtomicInteger();

    private AudioRecordRefCounter() {
    }
}
