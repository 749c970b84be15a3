/*
 * Runs on the scheduler's handler to stop frame delivery. It turns frames off, removes the frame
 * listener from each surface texture of the current provider, and then forgets the provider.
 */
package app.selfupdate;

import android.graphics.SurfaceTexture;

import java.util.List;

public final class ClearTexturesTask
        implements Runnable
{

    public final PassthroughFrameScheduler owner;

    public ClearTexturesTask(PassthroughFrameScheduler passthroughFrameScheduler) {
        this.owner = passthroughFrameScheduler;
    }

    @Override
    public void run() {
        this.owner.frameEnabled = false;
        if (this.owner.surfaceTextureProvider != null) {
            for (SurfaceTexture surfaceTexture : (List<SurfaceTexture>) this.owner.surfaceTextureProvider.getSurfaceTextures()) {
                surfaceTexture.setOnFrameAvailableListener(null);
            }
            // Once the provider is cleared, later FrameUpdateTask runs return at once.
            this.owner.surfaceTextureProvider = null;
        }
    }
}
