/*
 * Pulls frames from a surface texture provider at a fixed rate on one handler thread and reports
 * each frame's timestamp and texture index to the consumer. setSurfaceTextureProvider, start and
 * stop hop onto the handler, so the provider and running flag are only changed there. run reposts
 * itself until stop clears the flag and removes pending runs.
 */
package app.selfupdate;

import android.graphics.SurfaceTexture;
import android.os.Handler;

/**
 * Paces the frames of a stream: while started, it takes the latest image of the provider's
 * current surface texture at the given number of frames per second and passes it on, whether or
 * not a new image arrived in between. Setup, start and stop run on the handler.
 */
public final class SurfaceFrameScheduler implements FrameScheduler, Runnable {
    private final Handler handler;
    private final long intervalMs;
    private final FrameConsumer frameConsumer;
    private SurfaceTextureProvider surfaceTextureProvider;
    private boolean running;

    public SurfaceFrameScheduler(Handler handler, int framesPerSecond, FrameConsumer frameConsumer) {
        this.handler = handler;
        // Integer division: 30 fps gives 33 ms, and a zero or negative rate is treated as 1,
        // giving 1000 ms.
        this.intervalMs = 1000 / Math.max(1, framesPerSecond);
        this.frameConsumer = frameConsumer;
    }

    @Override
    public void setSurfaceTextureProvider(SurfaceTextureProvider provider) {
        ThreadUtil.postOnHandler(handler, () -> surfaceTextureProvider = provider, true, false);
    }

    @Override
    public void start() {
        ThreadUtil.postOnHandler(handler, () -> {
            // Stops a second start from posting a second loop, which would double the frame rate.
            if (!running) {
                running = true;
                handler.post(this);
            }
        }, true, false);
    }

    @Override
    public void stop() {
        ThreadUtil.postOnHandler(handler, () -> {
            running = false;
            // Because runs and stop share the handler, any run after this sees running false and
            // returns without reposting.
            handler.removeCallbacks(this);
        }, true, true);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        SurfaceTextureProvider provider = surfaceTextureProvider;
        if (provider != null) {
            provider.prepare();
            SurfaceTexture texture = provider.getSurfaceTexture();
            // updateTexImage latches the most recent image, so frames are sampled at the timer's
            // pace whether or not new images arrived.
            texture.updateTexImage();
            // The index is the texture's position in the provider's list, -1 if it is not there.
            frameConsumer.frameConsumer.onFrame(texture.getTimestamp(), provider.getSurfaceTextures().indexOf(texture));
        }
        // Reposted even when no provider is set, so the loop keeps polling until one arrives.
        handler.postDelayed(this, intervalMs);
    }
}
