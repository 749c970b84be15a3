/*
 * Swaps the scheduler's surface texture provider on the handler thread, moving frame listeners
 * from the old provider's textures to the new provider's textures.
 */
package app.selfupdate;

import android.graphics.SurfaceTexture;

import java.util.List;

public final class SetSurfaceTextureTask
        implements Runnable
{

    public final PassthroughFrameScheduler owner;
    public final SurfaceTextureProvider provider;

    public SetSurfaceTextureTask(PassthroughFrameScheduler passthroughFrameScheduler,
                          SurfaceTextureProvider surfaceTextureProvider) {
        this.owner = passthroughFrameScheduler;
        this.provider = surfaceTextureProvider;
    }

    @Override
    public void run() {
        // Setting the same provider again does nothing, so its listeners are not rebuilt.
        if (this.provider != this.owner.surfaceTextureProvider) {
            if (this.owner.surfaceTextureProvider != null) {
                for (SurfaceTexture surfaceTexture : (List<SurfaceTexture>) this.owner.surfaceTextureProvider.getSurfaceTextures()) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                }
            }
            // A null provider leaves the old textures detached and attaches no new listeners.
            this.owner.surfaceTextureProvider = this.provider;
            if (this.owner.surfaceTextureProvider != null) {
                // Each texture gets a listener that carries its position in the list, so the third
                // texture reports index 2 with its frames.
                for (int i = 0; i < this.owner.surfaceTextureProvider.getSurfaceTextures().size(); i++) {
                    ((SurfaceTexture) owner.surfaceTextureProvider.getSurfaceTextures().get(i)).setOnFrameAvailableListener(new FrameAvailableListener(this, i));
                }
            }
        }
    }
}
