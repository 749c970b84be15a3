/*
 * Handles one frame signal on the scheduler's handler.
 */
package app.selfupdate;

public final class FrameUpdateTask
        implements Runnable
{

    public final FrameAvailableListener listener;

    public FrameUpdateTask(FrameAvailableListener frameAvailableListener) {
        this.listener = frameAvailableListener;
    }

    @Override
    public void run() {
        PassthroughFrameScheduler scheduler = this.listener.setTask.owner;
        SurfaceTextureProvider provider = scheduler.surfaceTextureProvider;
        if (provider == null) {
            return;
        }
        // While frames are off, the provider is prepared and the new frame is still latched with
        // updateTexImage, but nothing is passed to the consumer.
        if (!scheduler.frameEnabled) {
            provider.prepare();
            listener.setTask.owner.surfaceTextureProvider.getSurfaceTexture().updateTexImage();
            return;
        }
        FrameConsumer consumer = scheduler.frameConsumer;
        // When frames are on, the timestamp comes from the provider's getSurfaceTexture and is
        // paired with the listener's index.
        long timestamp = provider.getSurfaceTexture().getTimestamp();
        int index = listener.index;
        consumer.frameConsumer.onFrame(timestamp, index);
    }
}
