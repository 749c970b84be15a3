/*
 * Feeds a live stream's video track from looper-bound frame schedulers and can replay the most
 * recent frame to a newly set sink. The constructor seeds the list with one VideoObserver, and
 * attaching a looper to it starts a scheduler whose frames go through sendFrame. When
 * keepLastFrame is set, sendFrame snapshots each frame's bytes, and setFrameSink pushes that
 * snapshot to the new sink. clear() cancels each observer, stops its scheduler and leaves the list
 * empty.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.mediastreaming.opt.source.video.AndroidVideoInput;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video track of a live stream with the capture requests (observers) that feed it. It starts
 * with the stream's own video request, which the stream's owner is handed once the stream is
 * ready. When the thread that renders for a request attaches its looper, the request gets a frame
 * scheduler of the list's factory on that looper, and each frame it paces is sent on as the
 * index of the texture the engine reads it from. With keepLastFrame, the last frame sent is sent
 * again when a client takes the video anew (after a reconnect), so its stream does not start
 * empty. clear() cancels the requests and stops their schedulers.
 */
public final class EventObserverList extends AndroidVideoInput {
    /**
     * Rate handed to each scheduler; at 30 a frame is due about every 33 ms.
     */
    public static final int FRAMES_PER_SECOND = 30;

    /**
     * Copy-on-write, so clear() iterates a snapshot even while other threads read the list; the
     * constructor puts one VideoObserver in it.
     */
    public final List<CaptureRequest> observers = new CopyOnWriteArrayList<>();
    private final SchedulerFactory schedulerFactory;
    private final boolean keepLastFrame;
    /**
     * Volatile because it may be written and read on different threads; it stays null until a
     * frame is sent with keepLastFrame on.
     */
    private volatile byte[] lastFrame;
    private volatile long lastTimestampMs;

    public EventObserverList(SchedulerFactory schedulerFactory, boolean keepLastFrame) {
        this.schedulerFactory = schedulerFactory;
        this.keepLastFrame = keepLastFrame;
        observers.add(new VideoObserver());
    }

    /** The stream's video request: paced by its scheduler once its looper is attached. */
    private final class VideoObserver extends MediaTrack {
        private FrameScheduler scheduler;

        VideoObserver() {
            super(VIDEO);
        }

        @Override
        public synchronized void attachLooper(Looper looper) {
            super.attachLooper(looper);
            if (scheduler != null) {
                scheduler.stop();
            }
            scheduler = schedulerFactory.createFrameScheduler(new Handler(looper), FRAMES_PER_SECOND,
                    new FrameConsumer((timestampNs, textureIndex) -> {
                        // Checked on every frame, so frames the scheduler still delivers after
                        // cancel() are dropped.
                        if (!cancelled) {
                            // The frame is the 4-byte big-endian texture index, not pixels, and
                            // the nanosecond stamp becomes milliseconds by integer division, e.g.
                            // 66,700,000 ns gives 66 ms.
                            sendFrame(ByteBuffer.allocate(4).putInt(0, textureIndex), 4, 0, timestampNs / 1000000);
                        }
                    }));
            scheduler.start();
        }

        synchronized void stop() {
            // Cancelling before stopping makes any frame already in flight fail the cancelled
            // check.
            cancel();
            if (scheduler != null) {
                scheduler.stop();
            }
        }
    }

    @Override
    public boolean sendFrame(ByteBuffer data, int size, int flags, long timestampMs) {
        if (keepLastFrame) {
            byte[] copy = new byte[size];
            // Reads through a duplicate so that data's position stays as given for
            // super.sendFrame; it needs at least size bytes remaining.
            data.duplicate().get(copy, 0, size);
            lastFrame = copy;
            lastTimestampMs = timestampMs;
        }
        return super.sendFrame(data, size, flags, timestampMs);
    }

    @Override
    public void setFrameSink(FrameSink sink) {
        super.setFrameSink(sink);
        // Read once into a local, so the null check and the replay use the same array even if a
        // new frame arrives meanwhile.
        byte[] frame = lastFrame;
        if (sink != null && frame != null) {
            // Replays with flags 0 and the stored timestamp; a null sink gets nothing.
            sink.onVideoFrame(ByteBuffer.wrap(frame), frame.length, 0, lastTimestampMs);
        }
    }

    public void clear() {
        // Each observer is stopped before the list is emptied, so none keeps its scheduler running
        // after clear().
        for (CaptureRequest observer : observers) {
            ((VideoObserver) observer).stop();
        }
        observers.clear();
    }
}
