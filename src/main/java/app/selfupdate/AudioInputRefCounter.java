package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/** How many holders of the audio input there are now, over all recorders. */
public final class AudioInputRefCounter {
    public static final AtomicInteger refCount = new AtomicInteger();

    private AudioInputRefCounter() {
    }
}
