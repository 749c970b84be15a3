/*
 * Frame scheduler that passes each available surface texture frame straight to its consumer.
 * setSurfaceTextureProvider, start and stop only post tasks to the handler. As a result,
 * frameEnabled and surfaceTextureProvider change on that handler's thread, in posting order.
 */
package app.selfupdate;

import android.os.Handler;

public final class PassthroughFrameScheduler implements FrameScheduler {
    public final Handler handler;
    public final FrameConsumer frameConsumer;
    /**
     * False until a posted EnableFramesTask runs; ClearTexturesTask sets it back to false.
     */
    public boolean frameEnabled;
    public SurfaceTextureProvider surfaceTextureProvider;

    public PassthroughFrameScheduler(Handler handler, FrameConsumer frameConsumer) {
        this.handler = handler;
        this.frameConsumer = frameConsumer;
    }

    @Override
    public void setSurfaceTextureProvider(SurfaceTextureProvider surfaceTextureProvider) {
        ThreadUtil.postOnHandler(handler, new SetSurfaceTextureTask(this, surfaceTextureProvider), true, false);
    }

    @Override
    public void start() {
        ThreadUtil.postOnHandler(handler, new EnableFramesTask(this), true, false);
    }

    @Override
    public void stop() {
        ThreadUtil.postOnHandler(handler, new ClearTexturesTask(this), true, true);
    }
}
