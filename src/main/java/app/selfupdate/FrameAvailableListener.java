/*
 * Listens on one surface texture of a provider and posts a FrameUpdateTask to the scheduler's
 * handler for each new frame. The task carries this texture's index in the provider's list.
 */
package app.selfupdate;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SetSurfaceTextureTask setTask;
    public final int index;

    public FrameAvailableListener(SetSurfaceTextureTask setSurfaceTextureTask, int i) {
        this.setTask = setSurfaceTextureTask;
        this.index = i;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        ThreadUtil.postOnHandler(setTask.owner.handler, new FrameUpdateTask(this), false, false);
    }
}
